/*
 * Supplies ExoPlayer with decrypting data sources.
 */
package tv.dens.mobileapp.tool;

import com.google.android.exoplayer2.upstream.DataSource;

import javax.crypto.SecretKey;

public class CipherDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory upstreamFactory;
    private final SecretKey key;

    public CipherDataSourceFactory(SecretKey key, DataSource.Factory upstreamFactory) {
        this.key = key;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        // Each call builds a fresh upstream source, so the sources created share only the key and
        // no read state.
        DataSource upstreamDataSource = upstreamFactory.createDataSource();
        return new CipherDataSource(key, upstreamDataSource);
    }
}
