/*
 * Runs downloadJson and web_get against a local HttpServer on a loopback port, which serves a JSON
 * body at /list and an HTML page at /page. download clears both result fields, starts the task,
 * waits for its background part with get, then idles the main looper. The idle delivers the
 * listener's call before the asserts read json and error. A port taken from freePort and closed at
 * once has nothing listening on it, which gives the no-server case.
 */
package com.jalnoto.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadJsonTest {

	private HttpServer server;
	private String base;
	private JSONObject json;
	private Exception error;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/list", "{\"result\": [{\"pkey\": 7}]}");
		serve("/page", "<html>\nnot json\n</html>");
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void jsonReachesListener() throws Exception {
		download(base + "/list");
		assertNull(error);
		assertEquals(7, json.getJSONArray("result").getJSONObject(0).getInt("pkey"));
	}

	@Test
	public void notJsonAndNoServerReachListenerAsException() throws Exception {
		download(base + "/page");
		assertNull(json);
		assertNotNull(error);

		download("http://127.0.0.1:" + freePort() + "/list");
		assertNull(json);
		assertNotNull(error);
	}

	@Test
	public void webGetReturnsBodyOrNull() throws Exception {
		// web_get hands back the body with a newline after its last line, so the expected text
		// ends in one more \n than was served.
		assertEquals("<html>\nnot json\n</html>\n", GlobalFunction.web_get(base + "/page"));
		// With nothing listening on that port, web_get returns null rather than throwing.
		assertNull(GlobalFunction.web_get("http://127.0.0.1:" + freePort() + "/page"));
	}

	private void download(String url) throws Exception {
		json = null;
		error = null;
		downloadJson task = new downloadJson(RuntimeEnvironment.getApplication(), new downloadJson.OnTaskCompleted() {
			@Override
			public void onTaskCompleted(JSONObject result, Exception e) {
				json = result;
				error = e;
			}
		}, url);
		task.execute();
		// get blocks until the background part has finished; what the task then posts to the main
		// thread runs in the idle below.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void serve(String path, String body) {
		server.createContext(path, exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is the byte count of the UTF-8 body, not the string length, so the client
			// reads the whole body.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}

	private static int freePort() throws Exception {
		// The socket closes on leaving the block, so the port is free and nothing listens on it.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
}
