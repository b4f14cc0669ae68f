/*
 * Builds an RSA public key from an XML key description held in a constant, and checks SHA-256 RSA
 * signatures against that key. The constructor parses the XML and reads the base64 Modulus and
 * Exponent elements through XPath. It turns them into unsigned integers and asks the platform
 * KeyFactory for the key, which it keeps for all later checks. IsValidSignature reuses that key,
 * so every instance verifies against the same embedded key.
 */
package com.mitavik.mobile.ocr4;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

class RsaSignatureValidator
{
	/**
	 * Modulus and Exponent are base64 strings of big-endian unsigned bytes. readKeyModulus and
	 * readKeyExponent look up exactly these two element paths under this root, so renaming any of
	 * them breaks key loading.
	 */
	private static final String RsaXmlPublicKey =
		"<RSAKeyValue>" +
			"<Modulus>" +
				"zEhxavJUWpzhdm88m2Te7nYUHDDifsszR+M58VkgdT0UyhnmhrPAXkf/MZp02NdBZ" +
				"erNHfsBzcCLTzcnk5A7yqQCtdHblM6NNvVzPd2VpSINWmX8JAAr+SB9Ti1wdZDmMT" +
				"OT6W8IoWUJrPIR2tY32NBSOGDl1oVpH+JcSo1dG6/dXUYok4mKXMmA9bEGY9z0IXC" +
				"zyQbSRAcpOV3PWmcr6WNKPcDWpNVmFUzBAyq338CFf49gLaxQT2vqDFznJp+6185J" +
				"5S02L0Qm7FDMpCc5qfLsndiHiFwJWl3lm1Iv6hHopucMRxXA4zes3ZuSMsAQw7R+m" +
				"elr+6C5WMqiT/ktcw==" +
			"</Modulus>" +
			"<Exponent>" +
				"AQAB" +
			"</Exponent>" +
		"</RSAKeyValue>";


	/**
	 * Set once by the constructor and only read afterwards, by IsValidSignature.
	 */
	private PublicKey _publicKey;

	RsaSignatureValidator() throws ParserConfigurationException, NoSuchAlgorithmException, IOException, XPathExpressionException, SAXException, InvalidKeySpecException
	{
		_publicKey = loadPublicKey();
	}

	private static PublicKey loadPublicKey() throws IOException, SAXException, ParserConfigurationException, XPathExpressionException, NoSuchAlgorithmException, InvalidKeySpecException
	{
		Document xmlSource = parseXMLString(RsaXmlPublicKey);
		XPath xPath = XPathFactory.newInstance().newXPath();
		BigInteger modulus = readKeyModulus(xmlSource, xPath);
		BigInteger exponent = readKeyExponent(xmlSource, xPath);
		// If either part is null, the key is null instead of an exception being thrown.
		if (modulus == null || exponent == null)
		{
			return null;
		}
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
		return KeyFactory.getInstance("RSA").generatePublic(keySpec);
	}

	private static Document parseXMLString(String source) throws ParserConfigurationException, IOException, SAXException
	{
		// The XML string is turned into UTF-8 bytes and parsed from an in-memory stream.
		byte[] buffer = source.getBytes("UTF-8");
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer);
		return documentBuilder.parse(xmlStream);
	}

	private static BigInteger readKeyExponent(Document xmlDocument, XPath xPath) throws XPathExpressionException
	{
		String exponentBase64 = (String)xPath.compile("/RSAKeyValue/Exponent").evaluate(xmlDocument, XPathConstants.STRING);
		if (exponentBase64 == null)
		{
			return null;
		}
		byte[] exponentBytes = Base64.decode(exponentBase64, Base64.DEFAULT);
		// Signum 1 reads the bytes as an unsigned magnitude, so a leading byte with its top bit
		// set does not make the value negative.
		return new BigInteger(1, exponentBytes);
	}

	private static BigInteger readKeyModulus(Document xmlDocument, XPath xPath) throws XPathExpressionException
	{
		String modulusBase64 = (String)xPath.compile("/RSAKeyValue/Modulus").evaluate(xmlDocument, XPathConstants.STRING);
		if (modulusBase64 == null)
		{
			return null;
		}
		byte[] modulusBytes = Base64.decode(modulusBase64, Base64.DEFAULT);
		return new BigInteger(1, modulusBytes);
	}

	public boolean IsValidSignature(String data, String signatureBase64) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException, SignatureException
	{
		// A new Signature object is made on each call, so calls share no verification state. The
		// data is hashed as its UTF-8 bytes, so the signer must have signed the same string in
		// UTF-8 for verify to return true.
		Signature sig = Signature.getInstance("SHA256withRSA");
		sig.initVerify(_publicKey);
		sig.update(data.getBytes("UTF-8"));
		byte[] signature = Base64.decode(signatureBase64, Base64.DEFAULT);
		return sig.verify(signature);
	}
}
