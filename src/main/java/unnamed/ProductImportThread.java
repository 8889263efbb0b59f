/*
 * Background thread that, once a minute, pulls product batches over HTTP for each ERP alias in the
 * owner's config and imports them. For each alias it calls that alias's chained URLs in order and
 * fills the store placeholder with the configured store. It sends each URL's request headers,
 * decodes the response into an ErpSapByRpssBatch, and passes it to ErpSapRpssSync.importBatch with
 * the alias key and the category name format. A RuntimeException skips the rest of that round's
 * URLs and aliases. It is logged, and the next round starts after the sleep.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;
import ro.prinezo.utils.noarch.url.UrlChainedCall;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.url.UrlConfig;

final class ProductImportThread extends Thread {
	private ErpSapRpssSync owner;

	ProductImportThread(ErpSapRpssSync _creator) {
		this.owner = _creator;
	}

	@Override
	public final void run() {
		while (true) {
			if (owner.config.isDisableHttps()) {
				TrustManager[] trustAllCerts = new TrustManager[] { new TrustAllManager() };
				SSLContext sc = null;
				try {
					sc = SSLContext.getInstance("SSL");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				try {
					sc.init(null, trustAllCerts, new SecureRandom());
				} catch (KeyManagementException e) {
					e.printStackTrace();
				}
				HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
				// Create all-trusting host name verifier
				HostnameVerifier allHostsValid = new AcceptAllHostnameVerifier();

				// Install the all-trusting host verifier
				HttpsURLConnection.setDefaultHostnameVerifier(allHostsValid);
			}
			try {
			// The alias map is read from the config again at the start of each round.
			for (String erpKey : owner.config.getImportUrlsPerAlias().keySet()) {
				UrlChainedCall conf = owner.config.getImportUrlsPerAlias().get(erpKey);
				for (UrlConfig url : conf.getCallChain()) {
					String batchUrl = url.getUrl();
					String url2Call = AlephFormatter.str(batchUrl).arg("store", owner.config.getStore()).fmt();
					String content = HttpUtils.fetchWithHeaders(url2Call, url.getRequestHeaders());
					System.out.println("Received content " + content);
					// Each response gets a new Gson with OptimizedTypeAdapterFactory registered,
					// so batch decoding goes through that factory's adapters.
					Gson gb = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();
					ErpSapByRpssBatch batch = gb.fromJson(content, ErpSapByRpssBatch.class);
					ErpSapRpssSync.importBatch(owner, batch, erpKey, owner.config.getNewCategoryNameFormat());
				}
			}
			} catch (RuntimeException e) {
				Logger.logError(owner, "Importul produselor SAP a esuat", e);
			}
			try {
				// The wait is 60,000 ms, counted from the end of a round, so the actual period is
				// one minute plus the time the round took.
				sleep(1 * 60 * 1000);
			} catch (InterruptedException e) {
			}
		}
	}
}
