/*
 * Accepts any certificate chain: both checks return without throwing, and the list of accepted
 * issuers is empty.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts every certificate (the ERP config's disableHttps).
 */
public class TrustAllManager implements X509TrustManager {
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	public X509Certificate[] getAcceptedIssuers() {
		// An empty array is returned here, never null.
		return new X509Certificate[0];
	}
}
