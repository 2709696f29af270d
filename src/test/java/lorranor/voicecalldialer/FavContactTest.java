/*
 * Robolectric tests of the favourites screen. start saves three contacts through the dialpad,
 * opens ActivityFavContact and adds Alice and Bob through the pick flow, so each test begins with
 * two favourites. stored() reads them back through a fresh FavContactList, which is what the
 * database holds. shown() reads them through the adapter's rows, which is what the screen filters
 * and displays. delete() drives a row's delete control and its confirm dialog.
 */
package lorranor.voicecalldialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavContactTest {
	ActivityFavContact favourites;
	ShadowActivity shadow;
	ListView list;

	@Before
	public void start() {
		HomeTest.registerProviders();
		HomeTest.saveContact("Alice", "5551234");
		HomeTest.saveContact("Bob", "5559876");
		HomeTest.saveContact("Carol", "5550001");
		favourites = Robolectric.buildActivity(ActivityFavContact.class).setup().get();
		shadow = shadowOf(favourites);
		list = favourites.findViewById(R.id.lv_fav);
		// Contacts are numbered in the order they were saved.
		pick(1);
		pick(2);
	}

	private void pick(long contactId) {
		favourites.findViewById(R.id.btn_add_fav).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Answers the pick as the contacts app would, with the chosen contact's URI, which the
		// screen's onActivityResult queries for the display name.
		shadow.receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)));
	}

	private View row(int position) {
		// Builds the row through the adapter with no recycled view, so its controls are bound to
		// that position.
		return list.getAdapter().getView(position, null, list);
	}

	/** The names on show, each with its number. */
	private List<String> shown() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(i);
			rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.no)).getText());
		}
		return rows;
	}

	private List<String> stored() {
		List<String> names = new ArrayList<>();
		for (Favlist fav : new FavContactList(favourites).getAllFavourites()) {
			// The picked display name is stored in phoneNumber, so this list holds names.
			names.add(fav.phoneNumber);
		}
		return names;
	}

	private void search(String text) {
		((EditText) favourites.findViewById(R.id.et_search)).setText(text);
	}

	private void delete(int position, int button) {
		row(position).findViewById(R.id.img_delete).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you Really want to delete the selected record ?", shadowOf(ask).getMessage().toString());
		ask.getButton(button).performClick();
		// Lets anything the button click posted to the main looper run before the test reads the
		// lists.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pickedContactsAreStoredAndListed() {
		assertEquals(List.of("Alice", "Bob"), stored());
		assertEquals(List.of("Alice 5551234", "Bob 5559876"), shown());
	}

	@Test
	public void callControlCallsTheFavourite() {
		// Row 1 is Bob, and the call uses the number found by his name.
		row(1).findViewById(R.id.img_call).performClick();
		Intent call = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:5559876"), call.getData());

		HomeTest.saveContact("Ali", "5556666");
		// Ali is contact 4. The test expects Ali at row 0 and his own 5556666, so the name lookup
		// must not take Alice, whose name begins with Ali.
		pick(4);
		row(0).findViewById(R.id.img_call).performClick();
		assertEquals(Uri.parse("tel:5556666"), shadow.getNextStartedActivity().getData());
	}

	@Test
	public void deleteAsksFirstAndRemovesTheFavouriteOnShow() {
		// The negative button cancels, so both favourites stay.
		delete(0, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("Alice", "Bob"), stored());
		delete(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("Bob"), stored());
		assertEquals(List.of("Bob 5559876"), shown());

		pick(1);
		pick(3);
		search("car");
		// With the search "car" only Carol is on show, so position 0 is Carol. Deleting it must
		// remove Carol, not Alice, who is position 0 of the full list.
		delete(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("Alice", "Bob"), stored());
		assertTrue(shown().isEmpty());
		search("");
		assertEquals(List.of("Alice 5551234", "Bob 5559876"), shown());
	}

	@Test
	public void searchNarrowsTheList() {
		// "BO" finds Bob, so the filter ignores case.
		search("BO");
		assertEquals(List.of("Bob 5559876"), shown());
		search("");
		assertEquals(List.of("Alice 5551234", "Bob 5559876"), shown());
	}
}
