/*
 * Immutable holder for one address string, set through the constructor and only read afterwards.
 */
package com.lorsara.api.data.model.addresslist;

public class AddressListItem {

    private final String address;

    public AddressListItem(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
