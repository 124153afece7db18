/*
 * Checks HallOfFame against a scores service and against a local HttpServer that fails in chosen
 * ways. SaveScore gives a rank, and SendScore gives a JSON reply holding "Position". getScoreList
 * comes best first and is cached per instance for ten minutes. The URL is static, so each SetUrl
 * applies to every HallOfFame built afterwards. An unreachable server, a truncated reply or an
 * empty reply must give -1, null and an empty list.
 */
package com.syreno.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import webservice.GameWebService;

@RunWith(RobolectricTestRunner.class)
public class HallOfFameTest {

	private static Score score(String name, long value) {
		// The date is null, so a score made here has no date of its own.
		return new Score(name, value, null, HallOfFame.getUUID(), null);
	}

	@Test
	public void savesSendsAndListsScoresBestFirst() throws Exception {
		GameWebService.start();
		HallOfFame.SetUrl("http://scores.example/hall_of_fame/com.syreno.tools.halloffametest");
		HallOfFame hof = new HallOfFame();
		assertEquals(1, hof.SaveScore(score("Alice", 300)));
		// Bruno's 100 ranks below Alice's 300, so he is 2.
		assertEquals(2, hof.SaveScore(score("Bruno", 100)));
		JSONObject sent = hof.SendScore(score("Carla", 200));
		// Carla's 200 falls between 300 and 100, so she takes position 2 and Bruno moves to third.
		assertEquals(2, sent.getInt("Position"));

		List<Score> list = hof.getScoreList();
		assertEquals(3, list.size());
		assertEquals("Alice", list.get(0).getName());
		assertEquals(300, list.get(0).getValue());
		assertEquals("Carla", list.get(1).getName());
		assertEquals("Bruno", list.get(2).getName());
		String date = list.get(0).getFormattedDataRecord();
		assertTrue(date.matches("\\d{4}-\\d{2}-\\d{2}"));
		// The formatted date is the first ten characters of the record, in year-month-day form.
		assertEquals(list.get(0).getDataRecord().substring(0, 10), date);

		// Cached: a score saved by another instance does not show before ten minutes.
		new HallOfFame().SaveScore(score("Dario", 400));
		// The same object comes back, which shows the list was not fetched again.
		assertSame(list, hof.getScoreList());
		assertEquals(3, hof.getScoreList().size());
		// Ten minutes on, the list is fetched anew in place of the cached one.
		ReflectionHelpers.setField(hof, "TimeList", System.currentTimeMillis() - 600001);
		assertEquals(4, hof.getScoreList().size());
		// The old reference now has Dario's 400 on top, so the refetch refills the cached list
		// rather than handing out a new one.
		assertEquals("Dario", list.get(0).getName());

		// A date that is missing or in another layout is given as it is.
		assertEquals("16/12/2026", new Score("Alice", 300, "16/12/2026", null, null).getFormattedDataRecord());
		assertNull(score("Alice", 300).getFormattedDataRecord());
	}

	@Test
	public void noConnectionMalformedOrEmptyRepliesGiveNoResult() throws Exception {
		int closed;
		// Port 0 asks for any free port. Closing the socket at once leaves a port with no
		// listener, so connections to it are refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = s.getLocalPort();
		}
		// Port 0 again picks a free port. A backlog of 0 leaves the queue length to the system.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// /malformed gets truncated JSON and /none an empty results array. Any other path,
			// /empty here, gets an empty body.
			byte[] body = (path.equals("/malformed") ? "{\"results\": [{\"Position\"" : path.equals("/none") ? "{\"results\": []}" : "")
					.getBytes(StandardCharsets.UTF_8);
			// A length of -1 tells HttpServer that no body follows. The write of zero bytes then
			// sends nothing.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String local = "http://127.0.0.1:" + server.getAddress().getPort();
			String[] urls = { "http://127.0.0.1:" + closed + "/hall_of_fame/x", local + "/malformed", local + "/empty", local + "/none" };
			for (String url : urls) {
				HallOfFame.SetUrl(url);
				// A new instance for each URL, so no cached list carries over between cases.
				HallOfFame hof = new HallOfFame();
				// Passing the URL as the message names the case that failed.
				assertEquals(url, -1, hof.SaveScore(score("Alice", 300)));
				assertNull(url, hof.SendScore(score("Alice", 300)));
				assertTrue(url, hof.getScoreList().isEmpty());
			}
		} finally {
			// Stops at once, without waiting for open exchanges.
			server.stop(0);
		}
	}
}
