# Unpacks the AARs and makes R and target/app.apk.
cd target && mkdir -p r aar && for a in $(grep -o "/.*aar$" deps); do
  d=aar/${a##*/} && unzip -qo $a -d $d && unzip -qo $d/classes.jar -d classes
done && sed -i 's|<id name=|<item type="id" name=|' aar/*/res/values/values.xml &&
aapt package -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -J r -F app.apk \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res \
  $(printf " -S %s" aar/*/res) --extra-packages \
  $(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
