/*
 * Checks that a Gson carrying OptimizedTypeAdapterFactory writes and reads the restaurant's export
 * objects as expected. One test builds a full order export graph, writes it, reads it back and
 * requires the rewritten JSON to match the first text exactly, then follows nested links down to
 * the VAT rate. Another feeds unknown and null fields to confirm that they are skipped or stay
 * null. The last reads a configuration text with both the factory and a plain Gson and compares
 * the getters.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.JsonExport;
import ro.prinezo.android.foodtablet.JsonExportBean;
import ro.prinezo.android.foodtablet.dao.Categorie;
import ro.prinezo.android.foodtablet.dao.Location;
import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Produs;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.android.foodtablet.dao.Sectie;
import ro.prinezo.android.foodtablet.dao.Servire;
import ro.prinezo.android.foodtablet.dao.Table;
import ro.prinezo.android.foodtablet.dao.Tva;
import ro.prinezo.android.foodtablet.dao.User;

class OptimizedTypeAdapterFactoryTest {
	/** a Gson built the way the program builds it */
	private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();

	@Test
	void orderWithSalesAndPaymentsReadsBackEqual() {
		// A fixed instant keeps the dates in the JSON identical from run to run.
		Date date = new Date(1700000000000L);
		// The category links a section and a 9.0 VAT rate, which the reading side must reach again
		// through sale, product and category.
		Categorie ciorbe = new Categorie("Ciorbe", true, "2", 1, new Sectie("Bucatarie", true, null), null, new Tva(9.0, true, "B"));
		Produs produs = new Produs(18.5, "Ciorba de burta", true, "Bucatarie", "CIORBA BURTA", "C7", null, ciorbe, null);
		produs.setId(7);
		Orders order = new Orders(date, Enums.status_comanda.Incasat, new User("ana", 3, "Ana Pop", "pw", false, "c1", null, null));
		order.setId(41);
		order.setId_table(new Table("Masa 4", true, date, new Location("Terasa", true, date, null)));
		order.setClose_date(date);
		Sales sale = new Sales(1, 18.5, 0, "fara smantana", 2, 1, produs, order, new Servire("felul 1"));
		JsonExportBean bean = new JsonExportBean();
		bean.setUniqueOrderIdentifier("T1-41");
		bean.setOrder(order);
		bean.setSales(Arrays.asList(sale));
		HashMap<String, Double> plati = new HashMap<>();
		plati.put("Numerar", 30.0);
		plati.put("Card", 7.0);
		bean.setPlati(plati);
		JsonExport export = new JsonExport();
		export.setDataExport(date);
		export.setOrders(Arrays.asList(bean));

		// The two contains checks pin the enum written by its constant name and the product's till
		// name under its field name.
		String json = gson.toJson(export);
		assertTrue(json.contains("\"status_comanda\":\"Incasat\""), json);
		assertTrue(json.contains("\"nume_casa\":\"CIORBA BURTA\""), json);
		// Reading back and writing again must give the very same text, so field order and every
		// nested value have to survive the round trip.
		JsonExport back = gson.fromJson(json, JsonExport.class);
		assertEquals(json, gson.toJson(back));
		JsonExportBean backBean = back.getOrders().get(0);
		assertEquals(Enums.status_comanda.Incasat, backBean.getOrder().getStatus_comanda());
		// TIPORDER is never set here, so VANZARE comes from the order as constructed and must
		// survive the round trip.
		assertEquals(Enums.TIP_ORDER.VANZARE, backBean.getOrder().getTIPORDER());
		assertEquals("Terasa", backBean.getOrder().getId_table().getId_location().getNume());
		assertEquals(9.0, backBean.getSales().get(0).getId_produs().getId_categorie().getId_tva().getCota());
		assertEquals(plati, backBean.getPlati());
	}

	@Test
	void unknownFieldIsSkippedAndNullStaysNull() {
		// The unknown necunoscut value nests an object, an array and a null, so the reader must
		// skip a whole subtree before it reaches the fields after it.
		Orders order = gson.fromJson("{\"id\":3,\"necunoscut\":{\"a\":[1,{\"b\":null}]},\"installId\":\"x\","
				+ "\"codFiscalClient\":null,\"TIPORDER\":null,\"status_comanda\":\"Deschis\"}", Orders.class);
		assertEquals(3, order.getId());
		assertEquals(Enums.status_comanda.Deschis, order.getStatus_comanda());
		// Explicit JSON nulls leave the fields null instead of filling in a value.
		assertNull(order.getCodFiscalClient());
		assertNull(order.getTIPORDER());
	}

	@Test
	void configFileParsesAsWithFieldNames() {
		String config = "{\"uploadUrl\":\"http://127.0.0.1:8089/upload\",\"statusUrl\":\"http://127.0.0.1:8089/status\","
				+ "\"requestProperties\":{\"Content-Type\":\"application/json\"},\"dateFormat\":\"yyyy-MM-dd\"}";
		// The plain Gson reads by declared field names and serves as the reference; every getter
		// must agree between the two readers.
		EFacturaServiceConfiguration read = gson.fromJson(config, EFacturaServiceConfiguration.class);
		EFacturaServiceConfiguration plain = new Gson().fromJson(config, EFacturaServiceConfiguration.class);
		assertEquals(plain.getUploadUrl(), read.getUploadUrl());
		assertEquals(plain.getStatusUrl(), read.getStatusUrl());
		assertEquals(plain.getRequestProperties(), read.getRequestProperties());
		assertEquals(plain.getDateFormat(), read.getDateFormat());
		// apiKey is absent from the JSON, so this is the value the object gets when the factory
		// builds it.
		assertEquals("TODO_APIKEY", read.getApiKey());
	}
}
