package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapperBuilder;
import freemarker.template.TemplateException;

/**
 * Lays out an invoice, delivery note or receipt by its FreeMarker layout: factura.txt, aviz.txt or chitanta.txt
 * in the layout folder. The document is <code>doc</code> in the layout. A line may start with
 * {%bold%}, {%underline%}, {%tall%} … %}, which the printer turns into its codes.
 */
public class FlexiblePrintSupport {
	private static Configuration configuration;

	public static synchronized void initialize() {
		if(configuration == null) {
			configuration = new Configuration(Configuration.VERSION_2_3_32);
			DefaultObjectWrapperBuilder wrapper = new DefaultObjectWrapperBuilder(Configuration.VERSION_2_3_32);
			wrapper.setExposeFields(true);
			configuration.setObjectWrapper(wrapper.build());
			configuration.setDefaultEncoding("UTF-8");
		}
	}

	public static synchronized String render(Object document, String layoutDir) throws IOException {
		configuration.setDirectoryForTemplateLoading(new File(layoutDir));
		String layout = document.getClass().getSimpleName().replace("Data", "").toLowerCase() + ".txt";
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("doc", document);
		StringWriter out = new StringWriter();
		try {
			configuration.getTemplate(layout).process(root, out);
		} catch (TemplateException e) {
			throw new IOException(e.getMessage(), e);
		}
		return out.toString();
	}
}
