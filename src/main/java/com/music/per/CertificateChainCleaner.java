package com.music.per;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * Subclasses turn a peer's chain into a cleaned chain for hostname. They signal failure with
 * SSLPeerUnverifiedException.
 */
public abstract class CertificateChainCleaner {
    /**
     * @param chain             the initial certificate chain
     * @return a cleaned up certificate chain
     */
    public abstract List<Certificate> clean(List<? extends Certificate> chain, String hostname) throws SSLPeerUnverifiedException;

    public static final Companion companion = new Companion();

    public static final class Companion {
        /**
         * The cleaner comes from Platform2.companion.get(), built for the given trust manager.
         */
        public final CertificateChainCleaner get(X509TrustManager trustManager) {
            return Platform2.companion.get().buildCertificateChainCleaner(trustManager);
        }
    }
}
