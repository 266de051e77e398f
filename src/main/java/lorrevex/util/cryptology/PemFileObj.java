/*
 * Reads the first PEM object from a file or an input stream using Bouncy Castle's PemReader, and
 * holds it for getPemObject. Both constructors print any failure instead of throwing, and always
 * close the reader. If reading fails, the field stays null.
 */
package lorrevex.util.cryptology;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

public class PemFileObj {

	private PemObject pemObject;

	public PemFileObj(String dest, String fileName) {
		PemReader pemFileReader = null;
		try {
			// The path is joined with "/" and read with the platform default charset; the stream
			// constructor uses UTF-8 instead.
			pemFileReader = new PemReader(new InputStreamReader(new FileInputStream(dest + "/" + fileName)));
			pemObject = pemFileReader.readPemObject();
		} catch (FileNotFoundException e) { 
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(pemFileReader != null) {
				try {
					pemFileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	public PemFileObj(InputStream ins) {
		PemReader pemFileReader = null;
		try {
			pemFileReader = new PemReader(new InputStreamReader(ins, "UTF-8"));
			pemObject = pemFileReader.readPemObject();
		} catch (FileNotFoundException e) { 
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(pemFileReader != null) {
				try {
					// Closing the reader also closes the caller's stream.
					pemFileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * Null if construction failed or no PEM block was found.
	 */
	public PemObject getPemObject() {
		return pemObject;
	}

}
