package com.bosch.tt.icomdata.block;

import java.util.LinkedHashMap;

/**
 * The supported encryption protocols.
 */
public enum SecType
{
	/** none. */
	SECURITY_OPEN(1),
	
	/** WEP. */
	SECURITY_WEP(2),
	
	/** WPA/WPA2. */
	SECURITY_WPA2(3),
	
	/** invalid. */
	SECURITY_INVALID(-1);
	
	/** The key. */
	public int key;
			
	/** The Constant descriptions. */
	public final static Descriptions descriptions = new Descriptions();

	/**
	 * Instantiates a new security type.
	 *
	 * @param key the key
	 */
	private SecType(int key)
	{
		this.key = key;
	}
	
	 /**
 	 * Gets the key.
 	 *
 	 * @return the key
 	 */
 	public int getKey()
	{
		return key;
	}

	/**
	 * Returns the security type for the given key. 
	 *
	 * @param key
	 *            the key
	 * @return the security type
	 */
	public static SecType getType(int key)
	{
		// Unknown keys fall back to SECURITY_INVALID instead of returning null.
		SecType secType = SECURITY_INVALID;

		for (SecType s : SecType.values())
		{
			if (s.getKey() == key)
			{
				secType = s;
				break;
			}
		}

		return secType;
	}
	
	 /**
 	 * Returns the description for this security Type.
 	 *
 	 * @return the description
 	 */
 	public String getDescription()
	{
		return getDescription(key);
	}

	/**
	 * Returns the description for the given security type.
	 *
	 * @param securityTypeKey
	 *            the security type key
	 * @return the description
	 */
	public static String getDescription(int securityTypeKey)
	{
		// A key with no description is mapped to SECURITY_INVALID's key, so any unknown number
		// yields "INVALID", never null.
		if (!descriptions.containsKey(securityTypeKey))
		{
			securityTypeKey = SECURITY_INVALID.key;
		}

		return descriptions.get(securityTypeKey);
	}
	
	/**
 	 * Returns the type for the human readable security name.
 	 *
 	 * @param desc the desc
 	 * @return the type
 	 */
 	public static SecType getType(String desc)
	{
		SecType secType = SECURITY_INVALID;

		for (SecType s : SecType.values())
		{
			// Matching is exact and case-sensitive, so "wpa2" gives SECURITY_INVALID; a null desc
			// also gives SECURITY_INVALID, since equals(null) is false.
			if (s.getDescription().equals(desc))
			{
				secType = s;
				break;
			}
		}

		return secType;
	}

	
	/**
	 * The Class Descriptions.
	 */
	private static class Descriptions extends LinkedHashMap<Integer, String>
	{
		
		/**
		 * Instantiates a new descriptions.
		 */
		public Descriptions()
		{
			// Runs during static init after all constants exist, since descriptions is declared
			// after them; every constant needs an entry here or getType(String) cannot find it.
			put(SECURITY_OPEN.key, "OPEN");
			put(SECURITY_WEP.key, "WEP");
			put(SECURITY_WPA2.key, "WPA2");
			put(SECURITY_INVALID.key, "INVALID");

		}

	
	}
}
