/*
 * Encrypts and decrypts short strings such as passwords with an RSA key pair kept in the Android
 * key store under a fixed alias. setPassword and getPassword both call createEncryptionKey first,
 * which generates the pair only when the alias is missing, so callers need no setup step.
 * Encryption uses the public key and returns Base64 text, and decryption reverses this with the
 * private key. Caught failures are logged and give a null result.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class KeyStoreUtils {

  private static final String TAG = "KeyStoreUtils";

  /**
   * Provider name of the Android key store, used both to load the store and to generate the key
   * pair inside it.
   */
  private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

  private static final String KEY_ALIAS_FOR_ENCRYPTION = "Evlazo-KeyAliasForEncryption";

  /**
   * Cipher provider chosen by platform level: the OpenSSL provider below Android M (API 23), the
   * key-store workaround provider from M on. Encryption and decryption use the same value.
   */
  public static final String cipherProvider =
      Build.VERSION.SDK_INT < Build.VERSION_CODES.M
          ? "AndroidOpenSSL"
          : "AndroidKeyStoreBCWorkaround";

  public static void createEncryptionKey(final Context context) {
    try {
      final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
      keyStore.load(null);

      if (!keyStore.containsAlias(KEY_ALIAS_FOR_ENCRYPTION)) {
        // Create new key if needed
        final Calendar start = Calendar.getInstance();
        final Calendar end = Calendar.getInstance();
        // The self-signed certificate of the new pair is valid from now for 100 years.
        end.add(Calendar.YEAR, 100);
        final KeyPairGeneratorSpec spec =
            new KeyPairGeneratorSpec.Builder(context)
                .setAlias(KEY_ALIAS_FOR_ENCRYPTION)
                .setSubject(new X500Principal("CN=" + KEY_ALIAS_FOR_ENCRYPTION))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        final KeyPairGenerator generator =
            KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
        generator.initialize(spec);
        // Generating the pair stores it in the key store under the alias, so the returned pair
        // itself is not needed.
        generator.generateKeyPair();
      }
    } catch (NoSuchAlgorithmException
        | NoSuchProviderException
        | InvalidAlgorithmParameterException
        | KeyStoreException
        | CertificateException
        | IOException e) {
      Log.e(TAG, "Error in key pair generation!", e);
    }
  }

  /**
   * Returns the Base64 form of the RSA-encrypted password. It returns null when the password is
   * null or when one of the listed key store or cipher errors occurs.
   */
  public static String setPassword(final String password, final Context context) {
    String encrypted = null;

    if (password != null) {
      createEncryptionKey(context);

      // Both this method and getPassword use the platform default charset, so a round trip gives
      // back the same text.
      final byte[] passwordBytes = password.getBytes();

      try {
        final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        final KeyStore.PrivateKeyEntry privateKeyEntry =
            (KeyStore.PrivateKeyEntry)
                keyStore.getEntry(KEY_ALIAS_FOR_ENCRYPTION, null);

        // RSA with PKCS#1 v1.5 padding encrypts a single block, so the password must be shorter
        // than the key size minus 11 bytes.
        final Cipher inputCipher =
            Cipher.getInstance("RSA/ECB/PKCS1Padding", cipherProvider);
        // Encryption needs only the public key, which is taken from the certificate stored with
        // the private key entry.
        inputCipher.init(Cipher.ENCRYPT_MODE, privateKeyEntry.getCertificate().getPublicKey());

        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        final CipherOutputStream cipherOutputStream =
            new CipherOutputStream(outputStream, inputCipher);
        cipherOutputStream.write(passwordBytes);
        // Closing the cipher stream finishes the cipher and writes the encrypted block. Reading
        // the buffer before this step would give no output.
        cipherOutputStream.close();

        final byte[] vals = outputStream.toByteArray();
        encrypted = Base64.encodeToString(vals, Base64.DEFAULT);
      } catch (KeyStoreException
          | CertificateException
          | IOException
          | NoSuchAlgorithmException
          | UnrecoverableEntryException
          | NoSuchPaddingException
          | NoSuchProviderException
          | InvalidKeyException e) {
        Log.e(TAG, "Error in encryption process!", e);
      }
    }

    return encrypted;
  }

  /**
   * Reverses setPassword: returns the decrypted text, or null when the input is null or one of the
   * listed key store or cipher errors occurs.
   */
  public static String getPassword(final String encryptedPassword, final Context context) {
    String decrypted = null;

    if (encryptedPassword != null) {
      createEncryptionKey(context);

      final byte[] vals = Base64.decode(encryptedPassword, Base64.DEFAULT);

      try {

        final KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        keyStore.load(null);
        final KeyStore.PrivateKeyEntry privateKeyEntry =
            (KeyStore.PrivateKeyEntry)
                keyStore.getEntry(KEY_ALIAS_FOR_ENCRYPTION, null);

        final Cipher output =
            Cipher.getInstance("RSA/ECB/PKCS1Padding", cipherProvider);
        output.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

        final CipherInputStream cipherInputStream =
            new CipherInputStream(new ByteArrayInputStream(vals), output);
        // The decrypted length isn't known in advance, so bytes are read one at a time into a list
        // and copied into an array afterwards.
        final ArrayList<Byte> values = new ArrayList<Byte>();
        int nextByte;
        while ((nextByte = cipherInputStream.read()) != -1) {
          values.add((byte) nextByte);
        }

        final byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
          bytes[i] = values.get(i);
        }

        decrypted = new String(bytes);
      } catch (KeyStoreException
          | CertificateException
          | IOException
          | NoSuchAlgorithmException
          | UnrecoverableEntryException
          | NoSuchPaddingException
          | NoSuchProviderException
          | InvalidKeyException e) {
        Log.e(TAG, "Error in decrypt process!", e);
      }
    }

    return decrypted;
  }
}
