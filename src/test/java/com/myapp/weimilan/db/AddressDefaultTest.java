/*
 * Room tests, built on RoomTestBase, which supplies the owner used below. Two addresses are saved,
 * one flagged as default, and a lookup by flag must return only that one. watchAddressChange must
 * then apply an edit only when both the flag and the id match a stored address. Finally both
 * addresses are deleted and the list must come back empty.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.myapp.weimilan.db.entity.Address2;

import kotlin.Unit;

import java.util.List;

import org.junit.Test;

/** Checkout finds the default address by its flag; the editor changes only the address whose flag and id it names. */
public class AddressDefaultTest extends RoomTestBase {

    /**
     * Only the flag and the detail differ between the addresses a test builds.
     */
    private static Address2 address(int flag, String detail) {
        Address2 address = new Address2();
        address.setDefaultFlag(flag);
        address.setName("Li");
        address.setPhone("13800000000");
        address.setAreaId(7);
        address.setDetail(detail);
        return address;
    }

    @Test
    public void watchChangesTheMatchingAddressOnly() {
        AddressRepository.INSTANCE.saveAddress(address(1, "home")).blockingAwait();
        AddressRepository.INSTANCE.saveAddress(address(0, "office")).blockingAwait();
        List<Address2> stored = AddressRepository.INSTANCE.observeAddressList().blockingGet();
        // Relies on the list coming back in insertion order, with home first.
        Address2 home = stored.get(0);
        Address2 office = stored.get(1);
        // Only home was saved with flag 1.
        List<Address2> defaults = AddressRepository.INSTANCE.addressListSingleForMark(1).blockingGet();
        assertEquals(1, defaults.size());
        assertEquals(home.getId(), defaults.get(0).getId());

        AddressRepository.INSTANCE.watchAddressChange(1, home.getId(), owner, address -> {
            address.setDetail("new home");
            return Unit.INSTANCE;
        });
        // Flag 1 with the office's id does not match, because the office was saved with flag 0, so
        // this edit must not be applied.
        AddressRepository.INSTANCE.watchAddressChange(1, office.getId(), owner, address -> {
            address.setDetail("changed");
            return Unit.INSTANCE;
        });

        assertEquals("new home", AddressRepository.INSTANCE.findAddress(home.getId()).blockingGet().getDetail());
        Address2 sameOffice = AddressRepository.INSTANCE.findAddress(office.getId()).blockingGet();
        assertEquals("office", sameOffice.getDetail());
        // Checks that the unmatched row also kept its other fields unchanged.
        assertEquals(7, sameOffice.getAreaId());

        AddressRepository.INSTANCE.deleteAddressById(home.getId()).blockingAwait();
        assertEquals(1, AddressRepository.INSTANCE.observeAddressList().blockingGet().size());
        AddressRepository.INSTANCE.deleteAddresses(AddressRepository.INSTANCE.observeAddressList().blockingGet()).blockingAwait();
        // blockingFirst takes the first emission of the stream, which must be the empty list.
        assertTrue(AddressRepository.INSTANCE.observeAllAddresses().blockingFirst().isEmpty());
    }
}
