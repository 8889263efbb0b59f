/*
 * Builds an electronic invoice model from invoice item views and address data, using the efactura
 * API builders. createInvoice builds the supplier and customer through createParty and adds one
 * RON InvoiceLine per item, with rounded price, quantity and value. It also adds up taxable and
 * tax amounts per VAT rate, and those sums become the VatLines and the invoice totals. The
 * singleton holds no state, and both builder methods are static.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.facturi.FacturaItemView;
import ro.prinezo.efactura.api.Address;
import ro.prinezo.efactura.api.Contact;
import ro.prinezo.efactura.api.Customer;
import ro.prinezo.efactura.api.Iban;
import ro.prinezo.efactura.api.Invoice;
import ro.prinezo.efactura.api.InvoiceLine;
import ro.prinezo.efactura.api.Party;
import ro.prinezo.efactura.api.Person;
import ro.prinezo.efactura.api.Supplier;
import ro.prinezo.efactura.api.VatLine;

public final class InvoiceFactory {

    private static InvoiceFactory instance;
    
    private InvoiceFactory() {
        
    }
   
    /**
     * Creates the instance lazily; because the method is synchronized, concurrent first calls
     * share one instance.
     */
    public static synchronized InvoiceFactory getInstance() {
        if (instance == null)
            instance = new InvoiceFactory();
        return instance;
    }
    
    /**
     * items, both data maps and ibanBankMapping must be non-null, because each is iterated or read
     * without a check.
     */
    public static Invoice createInvoice(Vector<FacturaItemView> items, Map<AddressFieldType, String> companySupplierData,
                                        Map<AddressFieldType, String> customerData, String invoiceId, Date issuedAt, Date dueAt,
                                        String firstline, String seriaFactura, Map<String, String> ibanBankMapping, boolean isVatExempt, Contact supplierContact, Contact clientContact) {
        
        List<Iban> ibans = new ArrayList<Iban>();
        // Each IBAN key becomes one supplier account paired with its bank, in the map's iteration
        // order.
        for (String account : ibanBankMapping.keySet()) {
            
        	Iban iban = Iban.builder().setIban(account).setBank(ibanBankMapping.get(account)).build();
        	ibans.add(iban);
        }
        
        Party supplierParty = createParty(companySupplierData, supplierContact);
        Supplier supplier = Supplier.builder().setParty(supplierParty).setAccounts(ibans).build();
        Party customerParty = createParty(customerData, clientContact);
        
        Customer customer = Customer.builder().setParty(customerParty).build();
       
        // Line indexes start at 1 and rise by one per item.
        int nrCrt = 1;

        double sumaValoriTvaTemp = 0;
        double sumaValoriTemp = 0;
        Map<Double,Double> valoriTvaPeProcent = new HashMap<Double,Double>();
        Map<Double,Double> valoriFaraTvaPeProcent = new HashMap<Double,Double>();

        List<InvoiceLine> invoiceLines = new ArrayList<InvoiceLine>();

        // stays true while no line is VAT exempt
        boolean tvaScutit = true;
        
        for (FacturaItemView itemView : items) {

            // The VAT share is scaled to a percent and rounded to 2 decimals, so 0.19 becomes
            // 19.0. That value is also the key for the per-rate sums, which groups items with the
            // same rate.
            Double procentTva = MathUtils.round(itemView.getCotaTva() * 100, 2);
            // A line is exempt only when its rate is zero and the caller marked the invoice VAT
            // exempt. Zero-rated lines on a non-exempt invoice are not marked exempt.
            boolean itemTvaScutit = AppUtils.isZero(procentTva) && isVatExempt;
           
            // After the first exempt line the flag stays false; it is negated when handed to the
            // invoice builder.
            tvaScutit = tvaScutit && !itemTvaScutit;
            InvoiceLine invoiceLine = InvoiceLine.builder()
            		.setIndex(nrCrt++)
            		.setPrice(MathUtils.round(itemView.getPpuFaraTva(), 2))
            		.setCurrencyCode("RON")
            		.setProductName(itemView.getProdus())
            		.setUnitCode("EA")
		            .setQuantity(MathUtils.round(itemView.getCantitate(), 3))
		            .setVatPercent(procentTva)
		            .setVatExtempt(itemTvaScutit)
		            .setValue(MathUtils.round(itemView.getValoare(), 2))
		            .setDetails(itemView.getProdusLine2Full())
		            .build();
            
            invoiceLines.add(invoiceLine);
            
            // A rate seen for the first time starts from 0. For example, two 19% items with VAT
            // 19.00 and 3.80 leave 22.80 under key 19.0.
            Double sumaTvaPeProcent = valoriTvaPeProcent.get(procentTva);
            
            if (sumaTvaPeProcent == null)
                sumaTvaPeProcent = 0d;
            
            sumaTvaPeProcent += MathUtils.round(itemView.getValoareTva(), 2);
            valoriTvaPeProcent.put(procentTva, sumaTvaPeProcent);
            Double sumaFaraTvaPeProcent = valoriFaraTvaPeProcent.get(procentTva);
            
            if (sumaFaraTvaPeProcent == null){
                sumaFaraTvaPeProcent = 0d;
            }
            
            sumaFaraTvaPeProcent += MathUtils.round(itemView.getValoare(), 2);
            valoriFaraTvaPeProcent.put(procentTva, sumaFaraTvaPeProcent);
            
            // Grand totals add the already-rounded line amounts, so they match the sum of the
            // values shown on the lines.
            sumaValoriTvaTemp += MathUtils.round(itemView.getValoareTva(), 2);
            sumaValoriTemp += MathUtils.round(itemView.getValoare(), 2);
        }

        double sumaValori = sumaValoriTemp;
        double sumaValoriTva = sumaValoriTvaTemp;
		sumaValori = MathUtils.round(sumaValori, 2);
        sumaValoriTva = MathUtils.round(sumaValoriTva, 2);
        // For example, values 100.00 and 20.00 with VAT 19.00 and 3.80 give 120.00 without VAT,
        // 22.80 VAT and 142.80 in total.
        double totalValue = MathUtils.round(sumaValori + sumaValoriTva, 2);
        List<VatLine> vatLines = new ArrayList<VatLine>();
        
        // There is one VatLine per distinct rate; both maps receive the same keys in the item
        // loop, so every taxable lookup finds an entry.
        for (Double vatPercent : valoriTvaPeProcent.keySet()) {
            
        	VatLine vatLine = VatLine.builder().setCurrencyCode("RON").setTaxableAmount(valoriFaraTvaPeProcent.get(vatPercent))
        			.setTaxAmount(valoriTvaPeProcent.get(vatPercent))
    	            .setVatPercent(vatPercent).build();
            
        	vatLines.add(vatLine);
        }
        
        // The type code 380 and a note made of firstline, a space and the series are fixed here.
        // The invoice is flagged exempt when at least one line is exempt.
        Invoice invoice = Invoice.builder().setCustomer(customer).setSupplier(supplier).setInvoiceLines(invoiceLines)
        		.setVatLines(vatLines).setTotalTaxAmount(sumaValoriTva).setInvoiceCurrencyCode("RON")
        		.setInvoiceDate(issuedAt).setDueDate(dueAt).setInvoiceId(invoiceId)
        		.setInvoiceNote(firstline + " " + seriaFactura).setInvoiceTypeCode("380")
        		.setTotalValueIncludingVAT(totalValue).setTotalValueNoVAT(sumaValori)
        		.setVatExtempt(!tvaScutit).build();
        		        
        return invoice;
    }
    
    /**
     * Builds a Party from address-field data, copying street, city, county and country as given. A
     * company gets a digits-only registration code, prefixed with RO when it pays VAT. An
     * individual gets "last first" as registration name, the CNP as company ID, and a Person
     * record.
     */
    private static Party createParty(Map<AddressFieldType, String> partyData, Contact contact){
    	
    	Address postalAddress = Address.builder().setStreet(partyData.get(AddressFieldType.STREET_NAME))
        		.setCity(partyData.get(AddressFieldType.CITY)).setCountyCode(partyData.get(AddressFieldType.COUNTY_CODE))
        		.setCountryCode(partyData.get(AddressFieldType.COUNTRY_CODE)).build();
    	Party.PartyBuilder partyBuilder = Party.builder().setRegistrationName(partyData.get(AddressFieldType.COMPANY_NAME))
    			.setPostalAddress(postalAddress);
        
        // parseBoolean returns false for a missing value or any text other than true (case
        // ignored), so absent data takes the individual branch.
        if (Boolean.parseBoolean(partyData.get(AddressFieldType.IS_COMPANY))) {
            
        	// Boolean.valueOf likewise gives FALSE for null or any text other than true.
        	Boolean sunteTvaPayer = Boolean.valueOf(partyData.get(AddressFieldType.COMPANY_VAT_ENABLED));
            partyBuilder.setVat(sunteTvaPayer);
            // Every non-digit is stripped, so "RO 12345678" becomes "12345678". A missing
            // COMPANY_ID throws NullPointerException here.
            String registrationCode = partyData.get(AddressFieldType.COMPANY_ID).replaceAll("[^0-9]", "");
            
            if (sunteTvaPayer) {
                registrationCode = "RO"+registrationCode;
            }
            
            partyBuilder.setCompanyID(registrationCode);
        } else {
        	
            String lastName = partyData.get(AddressFieldType.PF_LASTNAME);
            String firstName = partyData.get(AddressFieldType.PF_FIRSTNAME);
            String cnp = partyData.get(AddressFieldType.PF_CNP);
            // This replaces the COMPANY_NAME set above; a missing name part appears as "null" in
            // the text.
            partyBuilder.setRegistrationName(lastName + " "+ firstName)
             .setCompanyID(cnp);
            Person persoanaFizica = Person.builder().setNume(lastName).setPrenume(firstName).setCnp(cnp).build();
            partyBuilder.setPersoanaFizica(persoanaFizica);
        }
        
        partyBuilder.setContact(contact);
        String workplace = partyData.get(AddressFieldType.WORKPLACE);
        partyBuilder.setWorkplace(workplace != null ? workplace : null);
        
        return partyBuilder.build();
    }
}
