/*
 * Holds the current address in LiveData that survives activity recreation, and MainActivity sets
 * it once after geocoding.
 */
package com.lorsara.curetomerv3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorsara.api.data.model.addresslist.AddressListItem;

public class MainViewModel extends ViewModel {

    private final MutableLiveData<AddressListItem> locationLiveData = new MutableLiveData<>();

    public MutableLiveData<AddressListItem> getLocationLiveData() {
        return locationLiveData;
    }
}
