/*
 * Registers JCA providers before the app's own onCreate, so the app's keystore code finds an
 * "AndroidKeyStore" on the plain JVM. MemoryKeyStore and AliasKeyPairGenerator share the static
 * KEYS map: the generator reads an alias from its parameter spec, makes a 2048-bit RSA pair with
 * the JDK and files it under that alias, and the keystore then serves entries from the map,
 * wrapping each public key in a KeyCertificate. RsaCipher forwards every call to the JDK's RSA
 * cipher and is registered under two provider names. Because KEYS is static and never cleared,
 * keys outlive a single application object and persist for the whole JVM.
 */
package com.bosch.de.tt.evlazo;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

/**
 * The application as Robolectric starts it (it picks "Test" + the manifest's application class):
 * first installs what the phone's platform provides to every process and the JVM lacks, the
 * "AndroidKeyStore" JCA provider (RSA key pairs per alias, kept in memory) and the RSA cipher
 * under the keystore's provider name, which KeyStoreUtils uses for the stored gateway passwords.
 */
public class TestEvlaZoData extends EvlaZoData {

    @Override
    public void onCreate() {
        // The provider list is global to the JVM while Robolectric creates a new application for
        // each test, so registration happens only on the first onCreate.
        if (Security.getProvider("AndroidKeyStore") == null) {
            // Provider's constructor is protected, hence the empty anonymous subclass; each put
            // maps "type.algorithm" to a class name that the JCA instantiates by reflection, which
            // is why the registered classes are public and static.
            Provider keyStore = new Provider("AndroidKeyStore", "1.0", "in-memory Android keystore") { };
            keyStore.put("KeyStore.AndroidKeyStore", MemoryKeyStore.class.getName());
            keyStore.put("KeyPairGenerator.RSA", AliasKeyPairGenerator.class.getName());
            // addProvider appends after the JDK's own providers, so an RSA lookup without a
            // provider name still resolves to the JDK; these classes are reached when a caller
            // names their provider.
            Security.addProvider(keyStore);
            // The same cipher class is registered under both names, so a lookup by either provider
            // name finds it.
            for (String name : new String[] {"AndroidKeyStoreBCWorkaround", "AndroidOpenSSL"}) {
                Provider ciphers = new Provider(name, "1.0", "RSA cipher of the keystore") { };
                ciphers.put("Cipher.RSA/ECB/PKCS1Padding", RsaCipher.class.getName());
                Security.addProvider(ciphers);
            }
        }
        // Called after registration, so the app's startup code can already reach the keystore.
        super.onCreate();
    }

    /**
     * Static so that every KeyStore and KeyPairGenerator instance the JCA creates sees the same
     * entries; the concurrent map allows keys to be generated and read from different threads.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    /** The keystore: one key pair per alias, handed out as a private key entry. */
    public static final class MemoryKeyStore extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            // An unknown alias gives null; otherwise a fresh PrivateKeyEntry is built on each
            // call, with a one-element chain holding the public key.
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                    new Certificate[] {new KeyCertificate(pair.getPublic())});
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is stored, so a known alias reports the current time on every call.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries can only come from AliasKeyPairGenerator; any attempt to import a key or
            // certificate fails with UnsupportedOperationException.
            throw new UnsupportedOperationException("keys are made by the key pair generator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the key pair generator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("keys are made by the key pair generator");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Because KEYS is shared, a deleted alias disappears for every keystore instance at
            // once.
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates the live key set; ConcurrentHashMap's iterators are weakly consistent, so
            // concurrent changes do not throw.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            // Every stored alias is a key entry, so none is ever a certificate-only entry.
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            // There is no reverse lookup from certificate to alias.
            return null;
        }

        /**
         * Nothing is persisted: store and load do nothing, so KeyStore.load succeeds with any
         * stream and the contents are exactly what KEYS holds.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** RSA key pairs stored under the alias of the KeyPairGeneratorSpec they are initialised with. */
    public static final class AliasKeyPairGenerator extends KeyPairGeneratorSpi {
        /**
         * Set only by the spec-based initialize; it stays null if generateKeyPair is called
         * without one.
         */
        private String alias;

        /**
         * Size and random are ignored, so every generated pair is 2048-bit RSA.
         */
        @Override
        public void initialize(int keysize, SecureRandom random) {
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // The alias is read by reflection, so any spec with a public getKeystoreAlias()
                // method works without this class depending on the spec's type; a spec without
                // that method gives IllegalArgumentException wrapping the reflective failure.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Naming the JDK provider keeps the lookup from resolving to this class's own
                // KeyPairGenerator.RSA registration.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                // The pair is stored before it is returned, so the keystore knows the alias as
                // soon as the pair exists; generating again under the same alias replaces the
                // earlier pair.
                KEYS.put(alias, pair);
                return pair;
            } catch (GeneralSecurityException e) {
                // generateKeyPair cannot declare checked exceptions, so lookup failures are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The certificate of a key pair: carries its public key. */
    static final class KeyCertificate extends Certificate {
        /**
         * The certificate carries only the public key: it has no subject, issuer or signature.
         */
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            // "X.509" is only the type label; getEncoded returns the key's own encoding, not a
            // certificate encoding.
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        /**
         * There is no signature to check, so both verify methods accept any key.
         */
        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "certificate of " + key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    /** RSA/ECB/PKCS1Padding of the JDK under the keystore's provider name. */
    public static final class RsaCipher extends CipherSpi {
        /**
         * Created on first use and kept for the life of this spi; the JCA makes a new spi for each
         * Cipher.getInstance, so Cipher objects never share this state.
         */
        private Cipher cipher;

        private Cipher cipher() {
            if (cipher == null) {
                try {
                    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SunJCE");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            return cipher;
        }

        /**
         * The requested mode and padding are ignored: the inner cipher is always
         * RSA/ECB/PKCS1Padding, the only transformation this class is registered under.
         */
        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return cipher().getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher().getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher().getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher().getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            // The random source is passed through, because PKCS#1 padding uses random bytes when
            // encrypting.
            cipher().init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher().init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher().init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return cipher().update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return cipher().update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            // Cipher.doFinal() with no arguments reaches the spi with null input, so that case
            // calls the inner cipher's no-argument doFinal.
            return input == null ? cipher().doFinal() : cipher().doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
                javax.crypto.BadPaddingException {
            // Likewise Cipher.doFinal(output, offset) arrives with null input and is forwarded
            // without input bytes.
            return input == null ? cipher().doFinal(output, outputOffset)
                    : cipher().doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
