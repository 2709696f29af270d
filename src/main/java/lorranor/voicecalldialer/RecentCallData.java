package lorranor.voicecalldialer;

import java.util.Date;

/**
 * One call of the call log as the recent-calls list shows it; number is the contact's name when
 * one has the number, phone the number itself, and dir "OUTGOING", "INCOMING" or "MISSED".
 */
public class RecentCallData {
	String number, dir, duration, phone;
	Date date;

	public String getNumber() {
		return number;
	}

	public String getType() {
		return dir;
	}

	public Date getDate() {
		return date;
	}

	public String getDuration() {
		return duration;
	}
}
