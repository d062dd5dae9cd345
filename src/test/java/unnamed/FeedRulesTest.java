package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.xml.sax.SAXException;

import com.sun.net.httpserver.HttpServer;

import engine.ui.EngineMidlet;
import harness.MidletHarness;
import wallet.WalletRun;

/** Rules of the engine's feed (AdLoader, AdView) and update reply (UpdateParser, XmlHandler), against the stand-in. */
public class FeedRulesTest {
    private static final String PORTAL = "http://portal.example/scms/wap/index.aspx";

    /** AdView: banners and links from the feed, '*' and '^' mapped back; what can't be had keeps the old banner. */
    @Test
    public void feedSetsBannersLinksAndPageLinksAndKeepsBannersItCannotLoad() throws Exception {
        HttpServer s = WalletRun.standIn();
        String base = "http://127.0.0.1:" + s.getAddress().getPort();
        MidletHarness h = start(s);
        try {
            AdEngine m = engine(h);
            AdView view = new AdView(new AdLoader(m));
            view.show("<Ads><Top>" + base + "/top.png</Top><TopLink>http://x.example/t*a=1^b</TopLink><Bottom>" + base
                    + "/bottom.png</Bottom><BottomLink>" + base + "/b</BottomLink><Download>" + base
                    + "/d</Download><Details>" + base + "/m</Details></Ads>");
            assertEquals(40, m.topBanner.getHeight());
            assertEquals(30, m.bottomBanner.getHeight());
            assertEquals("http://x.example/t?a=1@b", m.topLink);
            assertEquals(base + "/b", m.bottomLink);
            assertTrue(AdEngine.topLoaded && AdEngine.bottomLoaded && AdEngine.showDownload && AdEngine.showDetails);
            assertEquals(base + "/d", m.downloadUrl);

            Image top = m.topBanner;
            Image bottom = m.bottomBanner;
            s.stop(0);                                    // nothing listens there any more
            view.show("<Ads><Top>" + base + "/top.png</Top><TopLink>x</TopLink><Bottom>" + base
                    + "/bottom.png<Bottom><BottomLink>y</BottomLink><Details> </Details></Ads>");
            assertSame(top, m.topBanner);
            assertSame(bottom, m.bottomBanner);
            assertEquals("http://x.example/t?a=1@b", m.topLink);
            assertEquals(base + "/b", m.bottomLink);
            assertFalse(AdEngine.showDownload || AdEngine.showDetails);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
            s.stop(0);
        }
    }

    /** AdLoader: a reply that is no feed sends it to the next URL; with no feed at all the house banners show. */
    @Test
    public void loaderTakesTheFirstFeedOfItsUrlsElseShowsHouseBanners() throws Exception {
        HttpServer s = WalletRun.standIn();
        String base = "http://127.0.0.1:" + s.getAddress().getPort();
        MidletHarness h = start(s);
        try {
            AdEngine m = engine(h);
            AdLoader loader = new AdLoader(m);
            m.urls = new String[] { base + "/noads", base + "/ads", base + "/noads" };
            WalletRun.requests().clear();
            loader.refresh();
            assertEquals(Arrays.asList("/noads", "/ads", "/top.png", "/bottom.png"), WalletRun.requests());
            assertEquals(base + "/top", m.topLink);

            m.urls = new String[] { base + "/noads", base + "/noads", base + "/noads" };
            loader.refresh();
            assertSame(m.houseTopBanner, m.topBanner);
            assertSame(m.houseBottomBanner, m.bottomBanner);
            assertEquals(PORTAL, m.topLink);
            assertEquals(PORTAL, m.bottomLink);

            m.urls = new String[] { "http://ads.example/ads", null, null };
            m.adUrl = base;                               // the base the update reply's ACU gives
            WalletRun.requests().clear();
            loader.refresh();
            assertEquals("/ads", WalletRun.requests().get(0));
            assertEquals(base + "/top", m.topLink);
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
            s.stop(0);
        }
    }

    /** UpdateParser/XmlHandler: only Src names a download (last element wins), ACU sets the ad base; runUpdate uses it. */
    @Test
    public void updateReplyNamesADownloadOnlyInSrcAndItsAcuRebasesTheAds() throws Exception {
        assertEquals("http://h.example/app.jad", parse("<U><Src>http://h.example/app.jad</Src></U>"));
        assertEquals("x", parse("<u><src>x</src></u>"));
        assertNull(parse("<U><Src>x</Src><Link>y</Link></U>"));
        assertNull(parse("<U><Id>x</Id></U>"));
        assertNull(parse("<U><SRC>x</SRC></U>"));
        UpdateParser.acuText = null;
        assertNull(parse("<U><Error>none</Error><acu>http://h.example:1</acu></U>"));
        assertEquals("http://h.example:1", UpdateParser.acuText);
        try {
            parse("<U><Src>x</U>");
            fail("a reply that is not well formed");
        } catch (SAXException expected) {
            // runUpdate catches it and keeps what it had
        }

        HttpServer s = WalletRun.standIn();
        MidletHarness h = start(s);
        try {
            AdEngine m = engine(h);
            AdEngine.runUpdate(m);                       // the stand-in: no new version, ACU = its own base
            assertEquals("http://127.0.0.1:" + s.getAddress().getPort(), m.adUrl);
            assertTrue(h.platformRequests().isEmpty());
            assertTrue(h.errors().toString(), h.errors().isEmpty());
        } finally {
            h.close();
            s.stop(0);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String parse(String reply) throws Exception {
        return new UpdateParser().parse(new ByteArrayInputStream(reply.getBytes("US-ASCII")));
    }

    /** The MIDlet with the JAD's engine URLs at the stand-in (no login: the engine is built here). */
    private static MidletHarness start(HttpServer s) throws Exception {
        return WalletRun.start(s.getAddress().getPort());
    }

    /** The engine core as startEngine builds it, over the running MIDlet. */
    private static AdEngine engine(MidletHarness h) {
        return new AdEngine(new GameBridge((EngineMidlet) h.midlet(), null));
    }

}
