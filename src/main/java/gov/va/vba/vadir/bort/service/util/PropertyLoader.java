package gov.va.vba.vadir.bort.service.util;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to load the properties from the properties file
 */
public class PropertyLoader {
	
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
	private static final String CONFIG_FILE = "VADIRFrameworkConfig.properties";
	public static final String CLIENT_AUTHENTICATION = "client.auth.key";
	private static Properties props;

	/**
	 * Returns the value of a property, loading the properties file on first use.
	 * @param inProperty
	 *            {@link String} property key for which the value is to be retrieved.
	 * 
	 * @return {@link String} property value, or null if the key is not present.
	 * 
	 */
	public static synchronized String getPropertyValue (String inProperty)
	{
		// The properties are loaded lazily on the first call; later calls reuse the same
		// Properties object.
		if(props==null)
			loadProperties();

		return props.getProperty(inProperty);
	}

	/*
	 * This method shall store the values from the application properties file
	 * into a local properties object.
	 */
	private static void loadProperties()
	{
		InputStream in=null;
		try
		{

			in = PropertyLoader.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
			// props is assigned before loading. A missing file or a failed load therefore leaves
			// an empty set that is never reloaded, so every key returns null.
			props = new Properties();
			if(in!=null)
				props.load(in);
		}
		catch(Exception ex)
		{
			logger.error("****Exception in Load Property() : " + ex.getMessage());

		}
		finally
		{
			// Close failures are ignored because the properties have already been read.
			try{if(in!=null){in.close();}}catch(Exception e){}
		}

	}
}
