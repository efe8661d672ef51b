/*
 * Wraps an ExoPlayer data source so the bytes it delivers are decrypted with AES as the player
 * reads them. open opens the upstream source and builds a CipherInputStream over an adapter that
 * pulls from upstream. read serves decrypted bytes from that stream, and close tears both down.
 * open must run before read, because the cipher stream is the state the two share.
 */
package tv.dens.mobileapp.tool;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;

public class CipherDataSource implements DataSource {
    private final DataSource upstream;
    private final SecretKey key;
    private CipherInputStream cipherInputStream;

    public CipherDataSource(SecretKey key, DataSource upstream) {
        this.key = key;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // The returned length is the upstream's byte count, passed on unchanged.
        long length = upstream.open(dataSpec);
        try {
            // CipherInputStream needs an InputStream, so this adapter turns DataSource reads into
            // stream reads and maps ExoPlayer's end-of-input marker to -1.
            InputStream dataSourceInputStream = new InputStream() {
                @Override
                public int read() throws IOException {
                    byte[] single = new byte[1];
                    int n = read(single, 0, 1);
                    // Masking to 0–255 keeps a 0xFF byte from reading as -1, which would look like
                    // end of stream.
                    return n == -1 ? -1 : single[0] & 0xFF;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = upstream.read(b, off, len);
                    return n == C.RESULT_END_OF_INPUT ? -1 : n;
                }
            };
            // "AES" with no mode or padding uses the provider's default transformation.
            Cipher cipher = Cipher.getInstance("AES");
            // A failure here, such as an unusable key, is rethrown as IOException by the catch
            // below.
            cipher.init(Cipher.DECRYPT_MODE, key);
            cipherInputStream = new CipherInputStream(dataSourceInputStream, cipher);
        } catch (Exception e) {
            throw new IOException("Failed to initialize CipherInputStream", e);
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (cipherInputStream == null) {
            throw new IOException("CipherInputStream is not initialized");
        }
        return cipherInputStream.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        // Nulling the field makes a later read fail with the not-initialized error, and a second
        // close skips this block.
        if (cipherInputStream != null) {
            cipherInputStream.close();
            cipherInputStream = null;
        }
        // The upstream is closed even when open never built the cipher stream.
        upstream.close();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Listeners are attached to the upstream, so they see the raw bytes transferred before
        // decryption.
        upstream.addTransferListener(transferListener);
    }
}
