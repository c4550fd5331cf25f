package com.lanrotra.lang;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonStreamParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * WordReference is an object that queries WordReference.com via its JSON API.
 */
public class WordReference {

    private String Scheme = "http";
    private String Url = "api.wordreference.com";
    private String Version = "";
    private String Dictionary = "";
    private String ApiKey;
    private String SourceLanguage = Locale.getDefault().getLanguage();
    private String TargetLanguage;
    private String LocalLibrary = "";
    private boolean AutoSave = false;
    private boolean UseLocalLibrary = false;
    private Map<String, WordReferencePacket> Packets = new LinkedHashMap<>();

    public WordReference(String key) {

        ApiKey = key;

    }

    /**
     * Checks if storing file locally every time it is called.
     *
     * @return A boolean to determine of storing file or not
     */
    public boolean isAutoSave() {
        return AutoSave;
    }

    /**
     * Sets whether to store files locally every time it is called.
     *
     * @param bool A boolean to determine of storing file or not
     */
    public void setAutoSave(boolean bool) {
        AutoSave = bool;
    }
    /**
     * Gets the path where files can be cached to
     *
     * @return the complete file path or an empty string
     */
    public String getLocalLibrary() {
        return LocalLibrary;
    }
    /**
     * Sets the path where files can be cached to
     *
     * @param path the complete file path
     */
    public void setLocalLibrary(String path) {
        LocalLibrary = path;
    }

    /**
     * Checks if files should be pulled locally if available
     *
     * @return flag for whether to use local library or not
     */
    public boolean getUseLocalLibrary(){
        return UseLocalLibrary;
    }

    /**
     * Sets if files should be pulled locally if available
     * Default is false
     *
     * @param bool - whether the library should be checked locally or not
     */
    public void setUseLocalLibrary(boolean bool){
        UseLocalLibrary = bool;
    }

    /**
     * The protocol used to access the JSON API
     *
     * @return default is "http"
     */
    public String getScheme() {
        return Scheme;
    }

    /**
     * Sets protocol used to access the JSON API
     *
     * @param protocol the new protocol (ex: "http")
     */
    public void setScheme(String protocol) {
        Scheme = protocol;
    }

    /**
     * API Key for accessing wordreference.com.
     *
     * @return the API key
     */
    public String getApiKey() {
        return ApiKey;
    }

    /**
     * Sets API Key provided by WordReferences.com.
     *
     * @param key the new key
     */
    public void setApiKey(String key) {
        ApiKey = key;
    }

    /**
     * Gets WordReference.com API host
     * Default is "api.wordreference.com"
     *
     * @return the host
     */
    public String getUrl() {
        return Url;
    }

    /**
     * Sets the host of WordReferences API
     *
     * @param url  the new host (ex: "api.wordreference.com")
     */
    public void setUrl(String url) {
        this.Url = url;
    }

    /**
     * Default is an empty string, meaning no version is added to the request path
     *
     * @return The version of WordReference API
     */
    public String getVersion() {
        return Version;
    }

    /**
     * Sets the version added to the request path; an empty string omits it
     *
     * @param version - the API version
     */
    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Default origination language for word lookup.
     *
     * @return a String representation of the language
     */
    public String getSourceLanguage() {
        return SourceLanguage;
    }

    /**
     *
     * @param local - java.util.Locale object representation of the language
     */
    public void setSourceLanguage(Locale local) {

        SourceLanguage = local.getLanguage();

    }

    /**
     *
     * @param lang - String representation of the language
     */
    public void setSourceLanguage(String lang) {

        SourceLanguage = lang;

    }

    /**
     *
     * @return a String representation of the language being translated to
     */
    public String getTargetLanguage() {
        return TargetLanguage;
    }

    /**
     *
     * @param local - java.util.Locale object representation of the language
     */
    public void setTargetLanguage(Locale local) {

        TargetLanguage = local.getLanguage();

    }

    /**
     *
     * @param lang - String representation of the language
     */
    public void setTargetLanguage(String lang) {

        TargetLanguage = lang;

    }

    private String buildUrl(String term, String dictionary) {

        String path = "";

        if (Version != null && !Version.isEmpty()) {

            path += "/" + Version;

        }

        // URI's multi-argument constructor quotes illegal path characters, so a term with spaces
        // is percent-encoded rather than breaking the request. Url is passed as the authority, so
        // it may carry a port ("localhost:8089").
        path += "/" + ApiKey + "/json/" + dictionary + "/" + term;

        try {
            URI uri = new URI(Scheme, Url, path, null, null);
            return uri.toASCIIString();
        } catch (Exception ex) {
            return null;
        }

    }

    private String buildUrl(String term) {

        return buildUrl(term, Dictionary);

    }

    /**
     * Concatenates lowercased source and target codes, e.g. "en" + "fr" gives "enfr". A null side
     * is skipped, so an unset TargetLanguage yields only the source code.
     */
    private String buildDictionary() {

        String dic = "";

        //TODO may need to check if SourceLanguage and Target have valid Languages.
        if (SourceLanguage != null) {

            dic = SourceLanguage.toLowerCase();

        }

        if (TargetLanguage != null) {

            dic += TargetLanguage.toLowerCase();

        }

        return dic;

    }

    private boolean hasLocalFile(String term, String dictionary) {

		String path = buildTermLocalFilePath(term, dictionary);

		if(path == null)
			return false;

		File file = new File(path);

		return file.exists();

    }

    /**
     * Returns null when no library is set or when the canonical file path would fall outside the
     * library directory, so a term containing separators or ".." cannot address files elsewhere.
     */
    private String buildTermLocalFilePath(String term, String dictionary){

		if (LocalLibrary == null || LocalLibrary.isEmpty()) {

            return null;

        }

		String name = term + "_" + dictionary + ".json";

		try {

			String basePath = new File(LocalLibrary).getCanonicalPath();
			String filePath = new File(LocalLibrary, name).getCanonicalPath();
			// Appending the separator keeps a sibling directory sharing the same name prefix from
			// passing the startsWith check.
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

			if (!filePath.startsWith(prefix)) {

				return null;

			}

		} catch (IOException ex) {

			return null;

		}

		// The non-canonical path is returned; only the check above uses canonical forms.
		return LocalLibrary + File.separator  + name;

	}

    //Use the local file if allowed and present; otherwise download it, storing it locally when AutoSave is on
    private Reader getTermFile(String term, String dictionary) throws FileNotFoundException, MalformedURLException, IOException {

		String data = null;
		boolean remote = false;

		// A local file that exists but fails to open falls through to the remote download instead
		// of failing.
		if (UseLocalLibrary && hasLocalFile(term, dictionary)) {

			try {

				return getTermLocalFile(term, dictionary);

			} catch (Exception ex) {

				data = null;
				remote = true;

			}

		}
		else {

			remote = true;
		}

		if (remote) {

			String url = buildUrl(term, dictionary);
			Reader reader = getTermRemoteFile(url);

			//store results locally
			if(canStoreToLocal(term, dictionary)){

				// The download is copied to disk and then reopened, so the caller reads the saved
				// copy; the remote reader is closed once copied.
				try {
					storeTermFile(term, dictionary, reader);
				} finally {
					reader.close();
				}
				return getTermLocalFile(term, dictionary);

			} else {

				return reader;
			}

		}

		return null;

	}

    private boolean canStoreToLocal(String term, String dictionary) {

        // Saving needs AutoSave on, a valid path, and no existing file, so an existing cached copy
        // is never overwritten.
        return LocalLibrary != null && AutoSave && buildTermLocalFilePath(term, dictionary) != null && !hasLocalFile(term, dictionary);

    }

    //file should already exists
    private Reader getTermLocalFile(String term, String dictionary) throws FileNotFoundException {

   	 	// Non-short-circuit "|" evaluates isEmpty() even when LocalLibrary is null.
   	 	if (LocalLibrary == null | LocalLibrary.isEmpty()) {

            return null;

        }

    	String path = buildTermLocalFilePath(term, dictionary);

    	if (path == null) {

    		throw new FileNotFoundException("No local file for " + term);

    	}

    	return new FileReader(path);


    }

    private Reader getTermRemoteFile(String FileUrl) throws MalformedURLException, IOException{

    	URL url = new URL(FileUrl);
    	InputStream is = url.openStream();
    	Reader reader = new InputStreamReader(is);

    	return reader;

    }

    private void storeTermFile(String term, String dictionary, Reader reader) throws IOException {

    	String path = buildTermLocalFilePath(term, dictionary);

    	if (path == null) {

    		throw new IOException("Unable to store local file for " + term);

    	}

    	int i = 0;
    	// Copies one char at a time until read() returns -1; the loop condition also stops on a
    	// zero char. A copy that fails is closed and removed, so no partial file stays cached.
    	try (FileWriter writer = new FileWriter(path)) {

    		while ((i = reader.read()) > 0) {

    			writer.write(i);

    		}

    	} catch (IOException ex) {

    		new File(path).delete();
    		throw ex;

    	}

    }

    private String getReaderData(Reader reader) throws IOException {

    	StringBuilder data = new StringBuilder();

    	int i = 0;
		char[] buff = new char[1024];

    	// Appends the whole buffer every pass, including after the final read returns -1.
    	do {

    		i = reader.read(buff);
    		data.append(buff);

    	} while (i >= 0);

    	return data.toString();

    }

	public List<Translation> translate(String term) throws IOException, WordReferenceException {

    	String dic = buildDictionary();

    	return translate(term, dic);
    }

    /**
     * Any failure to obtain data, local or remote, is rethrown as IOException carrying only the
     * cause's message.
     */
    public List<Translation> translate(String term, String dictionary) throws IOException, WordReferenceException {

		Reader reader = null;

		try {

	    	reader = getTermFile(term, dictionary);

		}
		catch(Exception ex) {


			throw new IOException("Unable to download data: " + ex.getMessage());

		}

		// The response may hold several concatenated JSON values; all are collected and only the
		// first is checked for a "no translation" note.
		JsonStreamParser parser = new JsonStreamParser(reader);
		List<JsonElement> Elements = new ArrayList<>();

		try {

			while(parser.hasNext()) {

				Elements.add(parser.next());

			}

		} finally {

			reader.close();

		}


		if(Elements.isEmpty())
			throw new IOException("No JSON objects returned");

		//first element is the result

		if(!foundTranslation(Elements.get(0).getAsJsonObject()))
			throw new WordReferenceException("No Translation Found for " + term);


		// Packets from the previous lookup are dropped only after the new response passes the note
		// check, so a failed lookup leaves earlier results in place.
		Packets.clear();

		//only need to parse valid response
		for(JsonElement elt : Elements) {

			JsonObject obj = elt.getAsJsonObject();
			List<TranslationPacket> packets = parseTranslationPackets(obj);

			for(TranslationPacket p : packets) {

				// Keys are "term0", "term1", … and "original"; a later element with the same key
				// replaces the earlier one.
				Packets.put(p.getName(), p);

			}

		}

        // Any failure while collecting translations, including an answer without packets, is
        // rethrown as IOException.
        try {

            return getAllTranslations();

        } catch(Exception e) {

            throw new IOException("Unable to read translations: " + e.getMessage());

        }

    }

    /**
     * A response is treated as a miss only when its "Note" starts with one of the two known
     * phrases; any other note or no note counts as found.
     */
    private boolean foundTranslation(JsonObject json){

		if (json.has("Note")) {

			String note = json.get("Note").getAsString();

			if (note.startsWith("No Translation was found"))
				return false;
			else if(note.startsWith("No entry was found for"))
				return false;

			else
				return true;

		}

		return true;

	}

	public List<Synonym> getSynonyms(String term) throws FileNotFoundException, WordReferenceException, MalformedURLException, IOException {

		ThesaurusTerm tt = searchThesaurus(term);
		return tt.getSynonyms();

	}

	public List<TermSense> getSynonymsBySense(String term) throws FileNotFoundException, WordReferenceException, MalformedURLException, IOException {

		return searchThesaurus(term).getTermSenses();

	}

	/**
	 * Looks up the fixed "thesaurus" dictionary and builds the result from "term0" of the first
	 * JSON value. An empty response makes get(0) throw IndexOutOfBoundsException.
	 */
	public ThesaurusTerm searchThesaurus(String term) throws FileNotFoundException, WordReferenceException, MalformedURLException, IOException {


		String dic = "thesaurus";
		Reader reader = getTermFile(term, dic);

		JsonStreamParser parser = new JsonStreamParser(reader);

		List<JsonElement> Elements = new ArrayList<>();

		try {

			while(parser.hasNext()) {

				Elements.add(parser.next());
			}

		} finally {

			reader.close();

		}

		JsonObject root = (JsonObject)Elements.get(0);

		if(!foundTranslation(root))
			throw new WordReferenceException("No entry found for : " + term);

		JsonObject term0 = root.getAsJsonObject("term0");
		ThesaurusTerm tt = ThesaurusTerm.createInstance(term0);

		return tt;

	}

	/**
	 * Collects consecutive "term0", "term1", … until the first missing index, so a gap ends the
	 * scan; "original", if present, is appended last.
	 */
	private List<TranslationPacket> parseTranslationPackets(JsonObject root) throws IOException {

		List<TranslationPacket> packets = new ArrayList<>();

		int i = 0;

		//find dictionary packets (if there are any)
		do {

			String key = "term" + i++;

			if(!root.has(key)) {

				break;

			}

			JsonObject obj = root.getAsJsonObject(key);

			TranslationPacket packet = TranslationPacket.createInstance(key, obj);

			packets.add(packet);


		} while(true);


		//the original is also part of the JSON.  Check for it
		String key = "original";

		if(root.has(key)) {

			JsonObject obj = root.getAsJsonObject(key);

			TranslationPacket packet = TranslationPacket.createInstance(key, obj);

			packets.add(packet);

		}

		return packets;

	}

    public PacketTypes getFirstPacketType() {

        WordReferencePacket p = getFirstPacket();

        if(p == null) {

            return null;

        }

        return getFirstPacket().getPacketType();

    }

    /**
     * Packets keeps insertion order, so the "first" packet is "term0" when the answer has one.
     */
    public WordReferencePacket getFirstPacket() {

        if(Packets != null && !Packets.isEmpty()) {

            Iterator<String> keys = Packets.keySet().iterator();
            String key = keys.next();
            return Packets.get(key);

        }

        return null;

    }

    /**
     * Both no-argument and index overloads swallow every exception and return null, e.g. when
     * "term0" is absent.
     */
    public Translation getTranslation() {

        try { return getTranslation("term0"); } catch(Exception e) { return null; }

    }

    public Translation getTranslation(int index) {

        try { return getTranslation("term0", index); } catch(Exception e) { return null; }

    }

    public Translation getTranslation(String packet) throws IllegalAccessException {

        return getTranslation(packet, 0);

    }

    /**
     * Defaults to the PRINCIPAL category.
     */
    public Translation getTranslation(String packetname, int index) throws IllegalArgumentException, IndexOutOfBoundsException {

        return getTranslation(packetname, TranslationCategories.PRINCIPAL, index);

    }

    public Translation getTranslation(String packetname, TranslationCategories category) throws IllegalArgumentException, IndexOutOfBoundsException {

        return getTranslation(packetname, category, 0);

    }

    public Translation getTranslation(String packetname, TranslationCategories category, int index) throws IllegalArgumentException, IndexOutOfBoundsException {

        if(!Packets.containsKey(packetname)) {

            throw new IllegalArgumentException("A packet was not found with this name: " + packetname);

        }

        // The cast assumes every stored packet is a TranslationPacket, which holds for packets
        // added by translate.
        TranslationPacket packet = (TranslationPacket)Packets.get(packetname);

        return packet.getTranslation(category, index);

    }

    /**
     * Throws NullPointerException instead of IllegalStateException when no packets are loaded,
     * since getFirstPacketType() then returns null.
     */
    public List<Translation> getAllTranslations() throws IllegalStateException, IllegalAccessException {

        if(!getFirstPacketType().equals(PacketTypes.DICTIONARY)) {

            throw new IllegalStateException("Error: the first packet in the list is NOT dictionary packet");

        }

        List<Translation> list = new ArrayList<Translation>();

        List<TranslationPacket> terms = getTermPackets();

        for(TranslationPacket term : terms) {

            list.addAll(term.getAllTranslations());

        }

        return list;

    }

    /**
     * Returns term packets in index order up to the first missing "termN".
     */
    public List<TranslationPacket> getTermPackets() throws IllegalStateException, IllegalAccessException {

        if(!getFirstPacketType().equals(PacketTypes.DICTIONARY)) {

            throw new IllegalStateException("Error: the first packet in the list is NOT dictionary packet");

        }

        int i = 0;

        List<TranslationPacket> list = new ArrayList<TranslationPacket>();

        //is there a term <i> in this list?
        for(;;) {

            String key = "term" + i++;

            if(!Packets.containsKey(key)) {

                break;

            }

            TranslationPacket p = (TranslationPacket)Packets.get(key);

            list.add(p);

        }

        return list;

    }

    /**
     * The message explains why "original" is missing: no packets at all, a dictionary result
     * without it, or a non-dictionary first packet.
     */
    public List<Translation> getTranslationCompounds() throws IllegalStateException {

        if(!Packets.containsKey("original")) {

            String msg  = "Error. unable to find a packet named 'original'.  ";

            if(Packets.isEmpty()) {

                msg += "The Packets container appears to be empty.  ";

            } else {

                PacketTypes type = getFirstPacketType();

                if(type.equals(PacketTypes.DICTIONARY)) {

                    msg += "The first packet appears to be a " + PacketTypes.DICTIONARY + ", but no packet named 'original' found";

                } else {

                    msg += type + " found. " + PacketTypes.DICTIONARY + ". required for translations";

                }

            }

            throw new IllegalStateException(msg);

        }

        TranslationPacket p = (TranslationPacket)Packets.get("original");

        return p.getCompounds();

    }

    /**
     * Returns the live key set of the internal map, so it reflects later lookups.
     */
    public Set<String> getPacketNames() {

        return Packets.keySet();

    }

    public Set<String> getTranslationCategoryNames() {

        TranslationPacket p = (TranslationPacket)getFirstPacket();

        if(p == null) {

            return null;

        }

        return p.getCategoryNames();

    }

}
