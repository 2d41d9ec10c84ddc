/*
 * Delegates client and server certificate checks to the X509 trust manager that the platform's
 * default TrustManagerFactory provides. That manager is looked up once when each instance is
 * created and stored in a final field, so every later check on the instance uses the same
 * delegate. When the lookup fails, the field stays null; both check methods then throw
 * CertificateException, and getAcceptedIssuers reports no issuers. Callers therefore never get a
 * silently accepting manager from this class.
 */
package github.caiyanglib.logging;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates with the platform's default trust manager.
 */
class DefaultTrustManager implements X509TrustManager {

	/**
	 * Null when no default manager could be found, and then every certificate check throws.
	 */
	private final X509TrustManager defaultManager = findDefaultManager();

	/**
	 * Init with a null KeyStore uses the platform's default trust store. The first
	 * X509TrustManager the factory lists is the one used.
	 */
	private static X509TrustManager findDefaultManager() {
		try {
			// The default algorithm name comes from the security provider configuration, so the
			// factory chosen depends on the platform.
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			// The factory may list managers of other types; only an X509TrustManager can serve as
			// the delegate.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException ignored) {
			// no default trust manager: every certificate is rejected
		}
		// Reached both when no X509 manager is listed and after a GeneralSecurityException.
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Failing closed here keeps a missing delegate from turning into acceptance.
		if (defaultManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		defaultManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// The same null check as for client chains, for the same reason.
		if (defaultManager == null) {
			throw new CertificateException("No default trust manager available");
		}
		defaultManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty array, never null, when no default manager exists.
		return defaultManager != null ? defaultManager.getAcceptedIssuers() : new X509Certificate[0];
	}
}
