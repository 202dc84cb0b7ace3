// Stands in for the maker's toolkit library: encrypts asset files into the game's folders
// (AES with a random IV written before the data). It holds no decoder.
package toolkit.core.extra.file.crypto.transfer;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class FileCrypto {

	private static final String PASSPHRASE = "MyDecrypt";

	private FileCrypto() {
	}

	/** Writes the file, encrypted, into the destination folder under its own name. */
	public static void encryptFile(FileHandle source, FileHandle destination) {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			byte[] key = MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			FileHandle target = destination.child(source.name());
			target.writeBytes(iv, false);
			target.writeBytes(cipher.doFinal(source.readBytes()), true);
		} catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
			throw new GdxRuntimeException("Cannot encrypt " + source, e);
		}
	}

	/** Encrypts every file below the source folder, keeping the tree. */
	public static void encryptDirectory(FileHandle source, FileHandle destination) {
		for (FileHandle child : source.list()) {
			if (child.isDirectory()) {
				encryptDirectory(child, destination.child(child.name()));
			} else {
				encryptFile(child, destination);
			}
		}
	}
}
