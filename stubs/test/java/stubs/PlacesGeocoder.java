/*
 * Stand-in for the geocoding service behind Android's Geocoder, which is not on this host: a
 * Robolectric shadow of every Geocoder, named in robolectric.properties. It answers the nearest
 * of the places that the start or a test gave it, and no address when it was given none.
 */
package stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlacesGeocoder {

    private static final List<Address> places = new ArrayList<>();

    public static void add(double latitude, double longitude, String city, String countryCode) {
        Address place = new Address(Locale.getDefault());
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        place.setLocality(city);
        place.setCountryCode(countryCode);
        places.add(place);
    }

    public static void clear() {
        places.clear();
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address nearest = null;
        for (Address place : places) {
            if (nearest == null || distance(place, latitude, longitude) < distance(nearest, latitude, longitude)) {
                nearest = place;
            }
        }
        return nearest == null ? new ArrayList<Address>() : Collections.singletonList(nearest);
    }

    private static double distance(Address place, double latitude, double longitude) {
        return Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude);
    }
}
