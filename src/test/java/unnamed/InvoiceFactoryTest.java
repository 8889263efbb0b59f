/*
 * Builds an Invoice through InvoiceFactory.createInvoice from two FacturaItemView lines at
 * different VAT rates, a company supplier and a private customer. It then checks the net and gross
 * totals, the number of VAT lines and the identifiers given to both parties.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.facturi.FacturaItemView;
import ro.prinezo.efactura.api.Invoice;
import ro.prinezo.efactura.api.InvoiceLine;

class InvoiceFactoryTest {
	private static FacturaItemView item(String name, double quantity, double price, double rate) {
		// The net value is quantity times price, and its VAT is rounded to two decimals: 2 x 10.00
		// at 0.19 gives 20.00 and 3.80, while 1 x 5.00 at 0.09 gives 5.00 and 0.45.
		double value = quantity * price;
		return FacturaItemView.builder().produs(name).cantitate(quantity).ppuFaraTva(price).cotaTva(rate)
				.valoare(value).valoareTva(MathUtils.round(value * rate, 2)).build();
	}

	@Test
	void totalIsTheSumOfTheLines() {
		Vector<FacturaItemView> items = new Vector<FacturaItemView>();
		items.add(item("Cafea", 2, 10.00, 0.19));
		items.add(item("Apa", 1, 5.00, 0.09));
		Map<AddressFieldType, String> supplier = new EnumMap<AddressFieldType, String>(AddressFieldType.class);
		supplier.put(AddressFieldType.IS_COMPANY, "true");
		supplier.put(AddressFieldType.COMPANY_NAME, "Firma SRL");
		supplier.put(AddressFieldType.COMPANY_ID, "123456");
		supplier.put(AddressFieldType.COMPANY_VAT_ENABLED, "true");
		Map<AddressFieldType, String> customer = new EnumMap<AddressFieldType, String>(AddressFieldType.class);
		customer.put(AddressFieldType.PF_LASTNAME, "Popescu");
		customer.put(AddressFieldType.PF_FIRSTNAME, "Ion");
		customer.put(AddressFieldType.PF_CNP, "1800101000000");

		Invoice invoice = InvoiceFactory.createInvoice(items, supplier, customer, "DV101", new Date(), new Date(), "Factura", "DV",
				Map.of("RO49AAAA1B31007593840000", "Banca"), false, null, null);

		double lines = 0;
		for (InvoiceLine line : invoice.getInvoiceLines())
			lines += line.getValue();
		// 20.00 + 5.00 = 25.00.
		assertEquals(25.00, lines, 0.001);
		assertEquals(lines, invoice.getTotalValueNoVAT(), 0.001);
		// 25.00 + 3.80 + 0.45 = 29.25.
		assertEquals(lines + 3.80 + 0.45, invoice.getTotalValueIncludingVAT(), 0.001);
		// The rates 0.19 and 0.09 give one VAT line each.
		assertEquals(2, invoice.getVatLines().size());
		// A VAT-enabled company's id gets the prefix "RO", so "123456" becomes "RO123456".
		assertEquals("RO123456", invoice.getSupplier().getParty().getCompanyID());
		// A private customer's registration name is the last name, then the first name.
		assertEquals("Popescu Ion", invoice.getCustomer().getParty().getRegistrationName());
	}
}
