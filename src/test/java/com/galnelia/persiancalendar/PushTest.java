/*
 * Robolectric tests of the push path: the intents CH is expected to start for push JSON, the links
 * PushService opens, and how DialogActivity shows each push type and what its button starts. A
 * loopback HTTP server answers every request with 404 and records the requested paths. This lets
 * the tests check that image loading was attempted while the views keep their placeholder.
 */
package com.galnelia.persiancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private final Application application = RuntimeEnvironment.getApplication();
  private final ShadowApplication shadowApplication = shadowOf(application);
  /**
   * A copy-on-write list, because the server's handler threads add paths while the test thread
   * polls it.
   */
  private final List<String> requested = new CopyOnWriteArrayList<>();
  private HttpServer images;

  /** Serves no image, and keeps the paths that the image loader asks for. */
  @Before
  public void startImageServer() throws IOException {
    // Port 0 takes any free port, which image() reads back; a backlog of 0 leaves the system
    // default.
    images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    images.createContext("/", exchange -> {
      requested.add(exchange.getRequestURI().getPath());
      // A 404 with length -1 sends no body, so every image load fails.
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
    });
    images.start();
  }

  @After
  public void stopImageServer() {
    // Stops at once, without waiting for open exchanges.
    images.stop(0);
  }

  private String image(String name) {
    return "http://127.0.0.1:" + images.getAddress().getPort() + "/" + name;
  }

  private void assertRequested(String name) throws InterruptedException {
    // Requests arrive on other threads, so this polls up to 100 times at 50 ms apart, about five
    // seconds, before asserting.
    for (int i = 0; i < 100 && !requested.contains("/" + name); i++)
      Thread.sleep(50);
    assertTrue(requested.contains("/" + name));
  }

  private CH push(String json) {
    Intent intent = new Intent(application, CH.class).putExtra("me.cheshmak.data", json);
    // create, then startCommand, runs the service's start handling once with start id 1.
    return Robolectric.buildService(CH.class, intent).create().startCommand(0, 1).get();
  }

  private DialogActivity dialog(String... extras) {
    Intent intent = new Intent(application, DialogActivity.class);
    // Arguments alternate key then value, so their count must be even, or the last key throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < extras.length; i += 2)
      intent.putExtra(extras[i], extras[i + 1]);
    return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
  }

  /** Clicks the dialog's button and returns the intent it started. */
  private static Intent click(DialogActivity activity) {
    ((Button) activity.findViewById(R.id.DialogBtng)).performClick();
    assertTrue(activity.isFinishing());
    // Pops the earliest activity the dialog started; null when it started none.
    return shadowOf(activity).getNextStartedActivity();
  }

  private static int placeholder(ImageView view) {
    // Gives the resource id of the drawable the view shows, which, with every image failing, is
    // the placeholder.
    return shadowOf(view.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void chRoutesPushes() {
    // A "dialog" push is expected to stop CH and start DialogActivity with its fields copied,
    // except that "smsNumber" arrives as "smsNumber1".
    assertTrue(shadowOf(push("{\"DialogTitle\":\"Title\",\"type\":\"dialog\",\"link\":\"127.0.0.1/a\",\"smsNumber\":\"1234\"}")).isStoppedBySelf());
    Intent dialog = shadowApplication.getNextStartedActivity();
    assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
    assertEquals("Title", dialog.getStringExtra("DialogTitle"));
    assertEquals("dialog", dialog.getStringExtra("type"));
    assertEquals("127.0.0.1/a", dialog.getStringExtra("link"));
    assertEquals("1234", dialog.getStringExtra("smsNumber1"));

    // A push with "d-title" is expected to reach the dialog as "di-title".
    push("{\"d-title\":\"Title\",\"d-matn\":\"Text\"}");
    assertEquals("Title", shadowApplication.getNextStartedActivity().getStringExtra("di-title"));

    push("{\"bazaar\":\"com.example.app\"}");
    // A "bazaar" push is expected to start PushService rather than an activity, with the package
    // name under "bazaara".
    Intent service = shadowApplication.getNextStartedService();
    assertEquals(PushService.class.getName(), service.getComponent().getClassName());
    assertEquals("com.example.app", service.getStringExtra("bazaara"));
  }

  @Test
  public void chOnlyStopsOnMissingOrBrokenJson() {
    // Unparsable or absent JSON must only stop the service; both start queues stay empty.
    assertTrue(shadowOf(push("{broken")).isStoppedBySelf());
    assertTrue(shadowOf(push(null)).isStoppedBySelf());
    assertNull(shadowApplication.getNextStartedActivity());
    assertNull(shadowApplication.getNextStartedService());
  }

  @Test
  public void pushServiceOpensLinkElseBazaarThenStops() {
    Intent intent = new Intent(application, PushService.class).putExtra("uri", "127.0.0.1/page");
    PushService service = Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).get();
    assertTrue(shadowOf(service).isStoppedBySelf());
    Intent browser = shadowApplication.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals(Uri.parse("http://127.0.0.1/page"), browser.getData());

    intent = new Intent(application, PushService.class).putExtra("bazaara", "com.example.app");
    Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    Intent bazaar = shadowApplication.getNextStartedActivity();
    assertEquals(Uri.parse("bazaar://details?id=com.example.app"), bazaar.getData());
    assertEquals("com.farsitel.bazaar", bazaar.getPackage());

    intent = new Intent(application, PushService.class);
    service = Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1).get();
    assertTrue(shadowOf(service).isStoppedBySelf());
    // With neither a link nor a package, nothing starts, but the service still stops.
    assertNull(shadowApplication.getNextStartedActivity());
  }

  @Test
  public void dialogShowsPushAndOpensLink() throws Exception {
    DialogActivity activity = dialog("type", "dialog", "DialogTitle", "Title", "DialogContent", "Text",
        "imageIcon", image("icon.png"), "imageDialog", image("image.png"), "link", "127.0.0.1/page");
    assertFalse(activity.isFinishing());
    assertEquals("Title", ((TextView) activity.findViewById(R.id.title_bar)).getText().toString());
    assertEquals("Title", ((TextView) activity.findViewById(R.id.DialogTitle)).getText().toString());
    assertEquals("Text", ((TextView) activity.findViewById(R.id.DialogContent)).getText().toString());
    // Both image views keep the loading placeholder, because the server never returns an image.
    assertEquals(R.drawable.loadingpush, placeholder((ImageView) activity.findViewById(R.id.DialogIcon)));
    assertEquals(R.drawable.loadingpush, placeholder((ImageView) activity.findViewById(R.id.DialogIMG)));
    // Only the icon request is awaited; the larger image's request is not checked.
    assertRequested("icon.png");
    assertEquals(Uri.parse("http://127.0.0.1/page"), click(activity).getData());
  }

  @Test
  public void dialogTypes() throws Exception {
    Intent bazaar = click(dialog("type", "dialog", "DialogTitle", "Title", "bazaara", "com.example.app"));
    assertEquals(Uri.parse("bazaar://details?id=com.example.app"), bazaar.getData());
    assertEquals("com.farsitel.bazaar", bazaar.getPackage());

    DialogActivity sms = dialog("type", "sms", "DialogTitle", "Title", "smsNumber1", "1234", "smsMessage1", "Hi");
    // An sms push with a number keeps the title bar visible.
    assertEquals(View.VISIBLE, sms.findViewById(R.id.layout_titlebar).getVisibility());
    Intent composer = click(sms);
    // The composer is expected to carry the number as "address" and the text as "sms_body".
    assertEquals("vnd.android-dir/mms-sms", composer.getType());
    assertEquals("1234", composer.getStringExtra("address"));
    assertEquals("Hi", composer.getStringExtra("sms_body"));

    DialogActivity operator = dialog("type", "sms", "DialogTitle", "Title", "operatorsms", "MCI");
    // An "operatorsms" extra is expected to switch to a white background with no title bar.
    assertEquals(Color.WHITE, ((ColorDrawable) operator.findViewById(R.id.layout_background).getBackground()).getColor());
    assertEquals(View.GONE, operator.findViewById(R.id.layout_titlebar).getVisibility());

    DialogActivity dialog1 = dialog("type", "dialog1", "di-title", "Title", "uri", "127.0.0.1/page",
        "imageIcon", image("dialog1.png"));
    assertFalse(dialog1.isFinishing());
    assertEquals(R.drawable.loadingpush, placeholder((ImageView) dialog1.findViewById(R.id.DialogIcon)));
    assertRequested("dialog1.png");
    assertEquals(Uri.parse("http://127.0.0.1/page"), click(dialog1).getData());
    // A "uri" equal to this app's own package name is expected to finish the dialog at once.
    assertTrue(dialog("type", "dialog1", "di-title", "Title", "uri", application.getPackageName()).isFinishing());
    assertEquals(Uri.parse("bazaar://details?id=com.example.app"),
        click(dialog("type", "dialog1", "di-title", "Title", "bazaara", "com.example.app")).getData());

    // "smssend1" reads "smsNumber" and "smsMessage", not the numbered keys that "sms" uses.
    Intent smsSend = click(dialog("type", "smssend1", "di-title", "Title", "smsNumber", "5678", "smsMessage", "Yes"));
    assertEquals("5678", smsSend.getStringExtra("address"));
    assertEquals("Yes", smsSend.getStringExtra("sms_body"));

    // An unknown type, or no type at all, closes the dialog immediately.
    assertTrue(dialog("type", "other", "DialogTitle", "Title").isFinishing());
    assertTrue(dialog("DialogTitle", "Title").isFinishing());
  }
}
