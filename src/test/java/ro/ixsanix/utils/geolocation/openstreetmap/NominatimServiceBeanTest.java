/*
 * Parses a jsonv2 Nominatim answer, which is a JSON array of places, into NominatimServiceBean
 * with Gson and OptimizedTypeAdapterFactory registered. The test checks that the quoted lat and
 * lon strings become doubles and that display_name and category carry over.
 */
package ro.ixsanix.utils.geolocation.openstreetmap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.GsonBuilder;

import org.junit.jupiter.api.Test;

import unnamed.OptimizedTypeAdapterFactory;

class NominatimServiceBeanTest {
	@Test
	void readsJsonv2Answer() {
		String answer = "[{\"place_id\":123456,\"licence\":\"Data (c) OpenStreetMap contributors\",\"osm_type\":\"way\",\"osm_id\":98765,\"lat\":\"44.4361414\","
				+ "\"lon\":\"26.1027202\",\"category\":\"highway\",\"type\":\"primary\",\"place_rank\":26,\"importance\":0.5,\"addresstype\":\"road\","
				+ "\"display_name\":\"Calea Victoriei, Bucuresti, Romania\",\"boundingbox\":[\"44.43\",\"44.44\",\"26.09\",\"26.10\"]}]";
		NominatimServiceBean place = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create()
				.fromJson(answer, NominatimServiceBean[].class)[0];
		// A delta of 0 means the decimal strings must parse to exactly these doubles.
		assertEquals(44.4361414, place.getLatitude(), 0);
		assertEquals(26.1027202, place.getLongitude(), 0);
		assertEquals("Calea Victoriei, Bucuresti, Romania", place.getDisplay_name());
		assertEquals("highway", place.getCategory());
	}
}
