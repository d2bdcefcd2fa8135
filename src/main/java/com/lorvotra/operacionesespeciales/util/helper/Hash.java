package com.lorvotra.operacionesespeciales.util.helper;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digitos de control de una palabra: el resumen SHA-256 de la frase secreta y la palabra,
 * leido como numero, modulo 10^n, con ceros a la izquierda hasta n digitos.
 */
public class Hash {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final String frase;
	private final int n;

	public Hash(String frase, int n) {
		this.frase = frase;
		this.n = n;
	}

	public String calcularHash(String palabra) {
		MessageDigest resumen;
		try {
			resumen = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		resumen.update(frase.getBytes(UTF8));
		resumen.update((byte) 0);
		BigInteger numero = new BigInteger(1, resumen.digest(palabra.getBytes(UTF8)));
		String digitos = numero.mod(BigInteger.TEN.pow(n)).toString();
		StringBuilder relleno = new StringBuilder();
		for (int i = digitos.length(); i < n; i++) relleno.append('0');
		return relleno.append(digitos).toString();
	}
}
