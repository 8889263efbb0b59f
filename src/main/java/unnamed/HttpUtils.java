package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import ro.prinezo.utils.noarch.Logger;

/**
 * Plain HTTP calls; a failed call is logged and answers null.
 */
public class HttpUtils {
	public static String fetch(String url) {
		return fetchWithHeaders(url, Collections.emptyMap());
	}

	/**
	 * @return the body of the GET reply, or null when the call fails
	 */
	public static String fetchWithHeaders(String url, Map<String, String> headers) {
		return call(url, "GET", headers, null);
	}

	/**
	 * @return the body of the reply to the JSON posted, or null when the call fails
	 */
	public static String post(String url, String json) {
		return call(url, "POST", Collections.singletonMap("Content-Type", "application/json; charset=utf-8"), json);
	}

	/**
	 * @return the body of the reply to the JSON posted with these headers too, or null when the call fails
	 */
	public static String post(String url, String json, Map<String, String> headers) {
		Map<String, String> all = new java.util.HashMap<>(Collections.singletonMap("Content-Type", "application/json; charset=utf-8"));
		if (headers != null)
			all.putAll(headers);
		return call(url, "POST", all, json);
	}

	private static String call(String url, String method, Map<String, String> headers, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod(method);
			if (headers != null)
				headers.forEach(c::setRequestProperty);
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream os = c.getOutputStream()) {
					os.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			if (c.getResponseCode() >= 400) {
				Logger.logWarning(HttpUtils.class.getName(), method + " " + url + ": " + c.getResponseCode() + " " + readFully(c.getErrorStream()));
				return null;
			}
			return readFully(c.getInputStream());
		} catch (IOException e) {
			Logger.logWarning(HttpUtils.class.getName(), method + " " + url + ": " + e);
			return null;
		}
	}

	public static String readFully(InputStream in) throws IOException {
		if (in == null)
			return "";
		try (InputStream is = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			is.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		}
	}
}
