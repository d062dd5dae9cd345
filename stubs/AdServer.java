/*
 * Stand-in for the ad and update server that can't be had. It answers on 127.0.0.1 only:
 *   /ads         the <Ads> feed (a top and a bottom banner, the lines of the full-screen ad page
 *                and its More Details link; format in src/main/java/unnamed/AdView.java)
 *   /noads       "Nodata", so the engine falls back to its house banners
 *   /top.png     240x40 banner, /bottom.png 240x30 banner (plain colour, made at start-up)
 *   /update      the update-check reply: no new version, and the ads' base URL (ACU)
 *   anything else an empty 200 (banner clicks, tracking, Free Apps, Buy App, About)
 * Every request line is logged to stdout, and each request's path and query to requests.
 *
 * Run: java stubs/AdServer.java [port]   (port defaults to 8000)
 * In-process: HttpServer server = AdServer.start(port); ... server.stop(0);
 */

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class AdServer {

	/** Path and query of every request answered since the class was loaded, oldest first. */
	public static final List<String> requests = new CopyOnWriteArrayList<String>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
		HttpServer server = start(port);
		System.out.println("AdServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts the stand-in on 127.0.0.1:port (0 picks a free port) and returns it; stop it with stop(0). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		final byte[] feed = ascii("<Ads>"
				+ "<Top>" + base + "/top.png</Top><TopLink>" + base + "/top</TopLink>"
				+ "<Bottom>" + base + "/bottom.png</Bottom><BottomLink>" + base + "/bottom</BottomLink>"
				+ "<Head>Wallet</Head><Text>Thank you for using Wallet</Text><Foot>See you soon</Foot>"
				+ "<Details>" + base + "/details</Details>"
				+ "</Ads>");
		final byte[] update = ascii("<Update><Error>none</Error><ACU>" + base + "</ACU></Update>");
		final byte[] top = png(240, 40, new Color(0x33, 0x66, 0x99));
		final byte[] bottom = png(240, 30, new Color(0x99, 0x66, 0x33));
		final byte[] nodata = ascii("Nodata");
		server.createContext("/", exchange -> {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getProtocol());
			System.out.flush();
			requests.add(exchange.getRequestURI().toString());
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/ads")) {
				reply(exchange, "text/xml", feed);
			} else if (path.equals("/noads")) {
				reply(exchange, "text/plain", nodata);
			} else if (path.equals("/top.png")) {
				reply(exchange, "image/png", top);
			} else if (path.equals("/bottom.png")) {
				reply(exchange, "image/png", bottom);
			} else if (path.equals("/update")) {
				reply(exchange, "text/xml", update);
			} else {
				reply(exchange, "text/plain", new byte[0]);
			}
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] ascii(String text) {
		return text.getBytes(StandardCharsets.US_ASCII);
	}

	private static byte[] png(int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
