/*
 * STAND-IN for the race organisers' web services, which can't be had here. It is not their
 * service: it answers what the app sends, from the files of its data folder (default stubs/data),
 * read anew on every request, so edits show at once.
 *   /service.aspx               weather: weather.txt, "Bft;direction°;rain %;air °C;water °C;storm 0/1/2"
 *   /checkdataservice.aspx      mit=check: "<message version>;<ranking version>;0;0;0;0;0;<tracking flag>"
 *                               mit=message / ranking: the text below the version line of
 *                               message.txt / ranking.txt; mit=sos: records the help request, answers 1
 *   /trackingService.aspx       records rajtszam, lat, lon when sent; answers tracking.txt (1/0)
 *   /advertisementservice.aspx  ads.html, a plain page
 * What it records it prints and appends to naplo.txt in the data folder.
 * JDK HttpServer on port 80; stubs/hosts points the host names at this machine.
 * Start: java stubs/Szervezok.java [data folder]   (the tests start it through indit)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class Szervezok {

	public static void main(String[] args) throws IOException {
		indit(new File(args.length > 0 ? args[0] : "stubs/data"));
		System.out.println("Szervezok: a 80-as porton");
	}

	public static HttpServer indit(final File adat) throws IOException {
		HttpServer szerver = HttpServer.create(new InetSocketAddress(80), 0);
		szerver.createContext("/", new HttpHandler() {
			public void handle(HttpExchange he) throws IOException {
				int kod = 200;
				String valasz;
				try {
					valasz = valaszol(adat, he.getRequestURI().getPath(),
							new String(he.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				} catch (Exception e) {
					kod = 500;
					valasz = e.toString();
				}
				if (valasz == null) {
					kod = 404;
					valasz = "";
				}
				byte[] b = valasz.getBytes(StandardCharsets.UTF_8);
				he.getResponseHeaders().set("Content-Type",
						(valasz.startsWith("<html") ? "text/html" : "text/plain") + "; charset=UTF-8");
				he.sendResponseHeaders(kod, b.length == 0 ? -1 : b.length);
				he.getResponseBody().write(b);
				he.close();
			}
		});
		szerver.start();
		return szerver;
	}

	static String valaszol(File adat, String ut, String torzs) throws IOException {
		Map<String, String> urlap = new HashMap<String, String>();
		for (String par : torzs.split("&")) {
			String[] kv = par.split("=", 2);
			if (kv.length == 2)
				urlap.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
		}
		String mit = urlap.get("mit");
		if (ut.equals("/service.aspx"))
			return fajl(adat, "weather.txt").trim();
		if (ut.equals("/advertisementservice.aspx"))
			return fajl(adat, "ads.html");
		if (ut.equals("/trackingService.aspx")) {
			if (urlap.containsKey("rajtszam"))
				naplo(adat, "pozicio " + URLDecoder.decode(torzs, "UTF-8"));
			return fajl(adat, "tracking.txt").trim();
		}
		if (!ut.equals("/checkdataservice.aspx"))
			return null;
		if ("check".equals(mit))
			return verzio(adat, "message.txt") + ";" + verzio(adat, "ranking.txt") + ";0;0;0;0;0;"
					+ fajl(adat, "tracking.txt").trim();
		if ("message".equals(mit) || "ranking".equals(mit)) {
			String szoveg = fajl(adat, mit + ".txt");
			return szoveg.substring(szoveg.indexOf('\n') + 1).trim();
		}
		if ("sos".equals(mit)) {
			naplo(adat, "sos " + URLDecoder.decode(torzs, "UTF-8"));
			return "1";
		}
		return "";
	}

	static String fajl(File adat, String nev) throws IOException {
		return new String(Files.readAllBytes(new File(adat, nev).toPath()), StandardCharsets.UTF_8);
	}

	static String verzio(File adat, String nev) throws IOException {
		return fajl(adat, nev).split("\n")[0].trim();
	}

	static synchronized void naplo(File adat, String sor) throws IOException {
		System.out.println("Szervezok: " + sor);
		Files.write(new File(adat, "naplo.txt").toPath(), (sor + "\n").getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}
}
