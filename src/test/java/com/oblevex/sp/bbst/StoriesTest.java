/*
 * Checks how the splash extracts the bundled story zip into the story folder, and checks the list
 * and viewer that follow, using the stubbed viewer and banner. Each test first sets up the folder
 * state it needs, either with fill or by writing a plain file. Most tests then call splash to get
 * the intent the splash starts, and hand it to the list activity.
 */
package com.oblevex.sp.bbst;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.mobfox.sdk.Banner;
import com.oblevex.en.bbst.util.Common;
import com.oblevex.en.bbst.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
	/**
	 * This is the folder that the splash checks and extracts into.
	 */
	private final File folder = new File(Util.getSDCardPath() + Common.FOLDERS);

	/** Starts the splash and runs the main looper until it starts the next activity. */
	private Intent splash() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		// Up to 500 rounds of a 10 ms sleep plus a looper idle, about five seconds in all, leave
		// time for the extraction to finish and start the next screen.
		for (int i = 0; i < 500 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartExtractsEveryStoryThenOpensTheList() throws Exception {
		assertFalse(folder.exists());
		assertEquals(ListStories.class.getName(), splash().getComponent().getClassName());
		int count = 0;
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream("src/main/assets/resource.zip"))) {
			// Each zip entry read from the source tree must match its extracted file byte for
			// byte. A count of 60 means every story was written.
			for (ZipEntry e; (e = zip.getNextEntry()) != null; count++) {
				assertArrayEquals(zip.readAllBytes(), Files.readAllBytes(new File(folder, e.getName()).toPath()));
			}
		}
		assertEquals(60, count);
	}

	private void fill(int stories) throws Exception {
		folder.mkdirs();
		for (int i = 1; i <= stories; i++) {
			// The stories are named 01 to 60, so 7 becomes 07. The content old lets a test tell a
			// kept file from a rewritten one.
			Files.write(new File(folder, String.format("%02d", i)).toPath(), "old".getBytes());
		}
	}

	@Test
	public void completeFolderIsKeptAndTheListOpensAfterTwoSeconds() throws Exception {
		fill(60);
		// Only create is called and the looper is advanced by hand, which pins the delay exactly:
		// nothing has started at 1999 ms, and the list starts 1 ms later.
		Activity splash = Robolectric.buildActivity(SplashPage.class).create().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(ListStories.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The file still reads old, so a complete folder was not extracted again.
		assertEquals("old", read("07"));
	}

	@Test
	public void folderWithoutTheLastStoryIsExtractedAgain() throws Exception {
		fill(59);
		splash();
		// Files 01 to 59 held old, so a PDF header in 07 shows the whole zip was rewritten, not
		// only the missing 60.
		assertTrue(read("60").startsWith("%PDF") && read("07").startsWith("%PDF"));
	}

	@Test
	public void plainFileAtTheFolderPathStillOpensTheList() throws Exception {
		// A plain file sits where the folder should be. The only requirement is that the splash
		// still finishes and starts its next screen.
		Files.write(folder.toPath(), "old".getBytes());
		splash();
	}

	private String read(String story) throws Exception {
		return new String(Files.readAllBytes(new File(folder, story).toPath()));
	}

	@Test
	public void listShowsEveryTitleWithTheBannerAtTheBottom() throws Exception {
		Activity list = Robolectric.buildActivity(ListStories.class, splash()).setup().get();
		ListView view = list.findViewById(R.id.listview);
		// There are 62 rows for 60 stories, so two rows follow the titles; the tap test shows that
		// row 61 opens nothing.
		assertEquals(62, view.getCount());
		assertEquals("01 Cuando Dios Hizo Todo", row(view, 0));
		assertEquals("60 El Cielo, El Hogar Hermoso de Dios", row(view, 59));
		// The banner is the frame's second child, drawn over the list.
		Banner banner = (Banner) ((FrameLayout) list.findViewById(R.id.frame_layout)).getChildAt(1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
	}

	private static String row(ListView view, int position) {
		// The row view is built fresh from the adapter, so the check does not depend on which rows
		// are laid out.
		return ((TextView) view.getAdapter().getView(position, null, view)).getText().toString();
	}

	@Test
	public void tapOpensTheStoryFileInTheViewerAndBlankRowsOpenNothing() throws Exception {
		Activity list = Robolectric.buildActivity(ListStories.class, splash()).setup().get();
		ListView view = list.findViewById(R.id.listview);
		// Row 6 is story 07, because positions count from 0.
		shadowOf(view).performItemClick(6);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(MuPDFActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertTrue(open.getDataString().endsWith("/.com.oblevex.sp.bbst/07"));
		Activity viewer = Robolectric.buildActivity(MuPDFActivity.class, open).setup().get();
		TextView text = (TextView) ((FrameLayout) viewer.findViewById(android.R.id.content)).getChildAt(0);
		File story = new File(folder, "07");
		// The stub viewer shows only the path and size on disk, so this checks that the intent
		// points at the extracted 07 file.
		assertEquals(story + "\n" + story.length() + " bytes", text.getText().toString());
		shadowOf(view).performItemClick(61);
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
