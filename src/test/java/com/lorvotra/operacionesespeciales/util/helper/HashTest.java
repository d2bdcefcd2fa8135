package com.lorvotra.operacionesespeciales.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HashTest {

	@Test
	public void daNDigitosDeterministasQueDependenDeLaFrase() {
		Hash hash = new Hash("frase secreta", 10);
		String digitos = hash.calcularHash("AB7");
		assertTrue(digitos, digitos.matches("[0-9]{10}"));
		assertEquals(digitos, new Hash("frase secreta", 10).calcularHash("AB7"));
		assertNotEquals(digitos, new Hash("otra frase", 10).calcularHash("AB7"));
		assertTrue(new Hash("", 3).calcularHash("").matches("[0-9]{3}"));
	}
}
