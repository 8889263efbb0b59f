/*
 * A Gson TypeAdapterFactory that picks an adapter by exact raw class: a fixed chain of comparisons
 * maps known bean and enum classes to dedicated adapters, and any other class falls back to a
 * reflective adapter calling the class's own toJson and fromJson. All adapters made here share one
 * FieldNameReader and one FieldNameWriter. When neither path applies, create returns null, which
 * Gson takes as "not handled" and passes the type on to its next factory. Because matching uses
 * ==, a subclass of a listed class skips its listed adapter and goes down the reflective path
 * instead.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.JsonExport;
import ro.prinezo.android.foodtablet.JsonExportBean;
import ro.prinezo.android.foodtablet.dao.Categorie;
import ro.prinezo.android.foodtablet.dao.Clients;
import ro.prinezo.android.foodtablet.dao.Files;
import ro.prinezo.android.foodtablet.dao.Location;
import ro.prinezo.android.foodtablet.dao.Menu_choice;
import ro.prinezo.android.foodtablet.dao.Menus;
import ro.prinezo.android.foodtablet.dao.OptimizedCategorieTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedClientsTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedFilesTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedLocationTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedMenu_choiceTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedMenusTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedOrdersTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedProdusTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedPromotionsTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedSalesTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedSectieTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedServireTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedTableTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedTvaTypeAdapter;
import ro.prinezo.android.foodtablet.dao.OptimizedUserTypeAdapter;
import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Produs;
import ro.prinezo.android.foodtablet.dao.Promotions;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.android.foodtablet.dao.Sectie;
import ro.prinezo.android.foodtablet.dao.Servire;
import ro.prinezo.android.foodtablet.dao.Table;
import ro.prinezo.android.foodtablet.dao.Tva;
import ro.prinezo.android.foodtablet.dao.User;
import ro.prinezo.android.foodtablet.dao.headerbeans.AvizHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.ChitantaHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.FacturaHeader;
import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;

/**
 * Gives each bean its ProGuard-Gson adapter, or, for a bean with its own toJson/fromJson and no adapter class,
 * one that calls them. Registered on each Gson the program builds.
 */
public class OptimizedTypeAdapterFactory implements TypeAdapterFactory {
	/**
	 * Static and shared by every adapter this factory creates, reflective ones included, so each
	 * is built once per class load.
	 */
	private static final FieldNameReader READER = new FieldNameReader();
	private static final FieldNameWriter WRITER = new FieldNameWriter();

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		// Only the raw class is compared, so a generic type such as a List of Produs gives List,
		// matches no branch and goes to beanAdapter.
		Class<?> c = type.getRawType();
		// Bean adapters take the Gson as well as the reader and writer, and enum adapters take
		// only the latter two; the listed classes all differ, so at most one branch matches.
		TypeAdapter adapter = c == Categorie.class ? new OptimizedCategorieTypeAdapter(gson, READER, WRITER)
				: c == Clients.class ? new OptimizedClientsTypeAdapter(gson, READER, WRITER)
				: c == Files.class ? new OptimizedFilesTypeAdapter(gson, READER, WRITER)
				: c == Location.class ? new OptimizedLocationTypeAdapter(gson, READER, WRITER)
				: c == Menu_choice.class ? new OptimizedMenu_choiceTypeAdapter(gson, READER, WRITER)
				: c == Menus.class ? new OptimizedMenusTypeAdapter(gson, READER, WRITER)
				: c == Orders.class ? new OptimizedOrdersTypeAdapter(gson, READER, WRITER)
				: c == Produs.class ? new OptimizedProdusTypeAdapter(gson, READER, WRITER)
				: c == Promotions.class ? new OptimizedPromotionsTypeAdapter(gson, READER, WRITER)
				: c == Sales.class ? new OptimizedSalesTypeAdapter(gson, READER, WRITER)
				: c == Sectie.class ? new OptimizedSectieTypeAdapter(gson, READER, WRITER)
				: c == Servire.class ? new OptimizedServireTypeAdapter(gson, READER, WRITER)
				: c == Table.class ? new OptimizedTableTypeAdapter(gson, READER, WRITER)
				: c == Tva.class ? new OptimizedTvaTypeAdapter(gson, READER, WRITER)
				: c == User.class ? new OptimizedUserTypeAdapter(gson, READER, WRITER)
				: c == AvizHeader.class ? new AvizHeaderAdapter(gson, READER, WRITER)
				: c == ChitantaHeader.class ? new ChitantaHeaderAdapter(gson, READER, WRITER)
				: c == FacturaHeader.class ? new FacturaHeaderAdapter(gson, READER, WRITER)
				: c == JsonExport.class ? new JsonExportAdapter(gson, READER, WRITER)
				: c == JsonExportBean.class ? new JsonExportBeanAdapter(gson, READER, WRITER)
				: c == CategoryJson.class ? new CategoryJsonAdapter(gson, READER, WRITER)
				: c == ItemJson.class ? new ItemJsonAdapter(gson, READER, WRITER)
				: c == RoleProduct.class ? new CatalogItemAdapter(gson, READER, WRITER)
				: c == ProductGroupSet.class ? new ReceiptAdapter(gson, READER, WRITER)
				: c == RangeEntry.class ? new MapListRecordAdapter(gson, READER, WRITER)
				: c == RangeBounds.class ? new RangeJsonAdapter(gson, READER, WRITER)
				: c == ConnectionSettings.class ? new ConnectionSettingsAdapter(gson, READER, WRITER)
				: c == EFacturaServiceConfiguration.class ? new EFacturaConfigurationAdapter(gson, READER, WRITER)
				: c == StructuredAddress.class ? new StructuredAddressAdapter(gson, READER, WRITER)
				: c == LicenseBeacon.class ? new LicenseBeaconAdapter(gson, READER, WRITER)
				: c == LicenseBeaconResponse.class ? new LicenseBeaconResponseAdapter(gson, READER, WRITER)
				: c == Enums.status_comanda.class ? new StatusComandaAdapter(READER, WRITER)
				: c == Enums.TIP_ORDER.class ? new TipOrderAdapter(READER, WRITER)
				: c == Enums.tipDiscountPromo.class ? new TipDiscountPromoAdapter(READER, WRITER)
				: c == Enums.tipPerioadaPromo.class ? new TipPerioadaPromoAdapter(READER, WRITER)
				: c == Language.class ? new LanguageTypeAdapter(READER, WRITER)
				: c == RoleSettingKey.class ? new ProductFlagAdapter(READER, WRITER)
				: c == ParamKey.class ? new ParamAdapter(READER, WRITER)
				: c == LicenseRequestType.class ? new LicenseRequestTypeAdapter(READER, WRITER)
				: c == AddressFieldType.class ? new AddressFieldTypeAdapter(READER, WRITER)
				: beanAdapter(gson, c);
		// A null from beanAdapter reaches Gson here, telling it this factory does not handle the
		// type.
		return adapter;
	}

	/** an adapter calling the bean's own toJson/fromJson; null when the class declares none */
	private static TypeAdapter beanAdapter(Gson gson, Class<?> c) {
		// Abstract classes and interfaces cannot be built by read, so they are left to other
		// factories.
		if (Modifier.isAbstract(c.getModifiers()))
			return null;
		final Method toJson, fromJson;
		final Constructor<?> constructor;
		try {
			// getDeclaredMethod searches only this class, not its superclasses, and needs these
			// exact parameter types; an inherited pair or any other signature gives
			// NoSuchMethodException and so null.
			toJson = c.getDeclaredMethod("toJson", Gson.class, JsonWriter.class, FieldNameWriter.class);
			fromJson = c.getDeclaredMethod("fromJson", Gson.class, JsonReader.class, FieldNameReader.class);
			// A no-argument constructor is required because read builds an empty bean and then
			// fills it; without one the class is not handled.
			constructor = c.getDeclaredConstructor();
		} catch (NoSuchMethodException e) {
			return null;
		}
		// Lets private methods and constructors be called, done once here rather than on every
		// read or write.
		toJson.setAccessible(true);
		fromJson.setAccessible(true);
		constructor.setAccessible(true);
		return new TypeAdapter<Object>() {
			@Override
			public void write(JsonWriter out, Object value) throws IOException {
				// A null value becomes JSON null without calling toJson.
				if (value == null)
					out.nullValue();
				else
					invoke(toJson, value, gson, out, WRITER);
			}

			@Override
			public Object read(JsonReader in) throws IOException {
				// The JSON null is consumed so the reader moves past it, and no bean is
				// constructed.
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					return null;
				}
				try {
					// fromJson fills the fresh bean from the reader; the bean itself, not
					// fromJson's return value, is the result.
					Object bean = constructor.newInstance();
					invoke(fromJson, bean, gson, in, READER);
					return bean;
				} catch (ReflectiveOperationException e) {
					// Failures to build the bean surface as a JsonIOException naming the class.
					throw new JsonIOException("cannot create " + c.getName(), e);
				}
			}
		};
	}

	/**
	 * Unwraps what the bean method threw: an IOException or RuntimeException is rethrown as it is,
	 * and any other cause, a checked exception or an Error, is wrapped in JsonIOException, as are
	 * access failures.
	 */
	private static void invoke(Method method, Object bean, Object... args) throws IOException {
		try {
			method.invoke(bean, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof IOException)
				throw (IOException) e.getCause();
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new JsonIOException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new JsonIOException(e);
		}
	}
}
