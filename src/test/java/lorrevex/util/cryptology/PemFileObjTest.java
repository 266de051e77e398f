package lorrevex.util.cryptology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bouncycastle.util.io.pem.PemObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PemFileObjTest {

    /**
     * AQID holds the bytes 1, 2, 3 that the assertion checks; the second object is there to show
     * only the first is read.
     */
    private static final String PEM = "-----BEGIN PUBLIC KEY-----\nAQID\n-----END PUBLIC KEY-----\n"
            + "-----BEGIN CERTIFICATE-----\nBAUG\n-----END CERTIFICATE-----\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void assertFirst(PemObject pem) {
        assertEquals("PUBLIC KEY", pem.getType());
        assertArrayEquals(new byte[] {1, 2, 3}, pem.getContent());
    }

    @Test
    public void readsTheFirstPemObjectFromFileAndStream() throws Exception {
        File file = folder.newFile("key.pem");
        Files.write(file.toPath(), PEM.getBytes(StandardCharsets.UTF_8));
        assertFirst(new PemFileObj(folder.getRoot().getPath(), "key.pem").getPemObject());
        assertFirst(new PemFileObj(new ByteArrayInputStream(PEM.getBytes(StandardCharsets.UTF_8))).getPemObject());
    }

    @Test
    public void missingFileHoldsNull() {
        // A missing file leaves getPemObject null rather than making the constructor throw.
        assertNull(new PemFileObj(folder.getRoot().getPath(), "missing.pem").getPemObject());
    }
}
