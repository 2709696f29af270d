/*
 * Adapts a list of RecentCallData to rows of recent_list_view. Each row shows the number, an icon
 * for the call type, the date and the duration. getView inflates a row only when no recycled view
 * is passed in. It stores the child views in a MyViewHolder set as the row's tag, so recycled rows
 * skip the findViewById lookups.
 */
package lorranor.voicecalldialer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class RecentBaseAdapter extends BaseAdapter {
	/**
	 * The empty list here is replaced by the constructor's argument, which is held by reference
	 * rather than copied.
	 */
	List<RecentCallData> myList = new ArrayList<RecentCallData>();
	Context context;
	LayoutInflater inflater;

	// Constructor
	public RecentBaseAdapter(Context context, int layout,
			List<RecentCallData> recentCalls) {
		this.myList = recentCalls;
		this.context = context;
		inflater = (LayoutInflater.from(this.context));
	}

	public int getCount() {
		return myList.size();
	}

	public RecentCallData getItem(int position) {
		return myList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	// View Holder Class
	private class MyViewHolder {
		TextView number, type, date, duration;
		ImageView img_type;

		public MyViewHolder(View item) {
			number = (TextView) item.findViewById(R.id.number);
			type = (TextView) item.findViewById(R.id.type);
			date = (TextView) item.findViewById(R.id.date);
			duration = (TextView) item.findViewById(R.id.duration);
			img_type=(ImageView)item.findViewById(R.id.img_type);

		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder mViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recent_list_view, parent,
					false);
			mViewHolder = new MyViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (MyViewHolder) convertView.getTag();
		}
		RecentCallData currentRecentCallData = getItem(position);
		mViewHolder.number.setText(currentRecentCallData.getNumber());
		String type=currentRecentCallData.getType();
		// When none of the three branches matches, img_type is left as it was, so a recycled row
		// keeps the icon it last showed.
		if(type=="MISSED"){
			mViewHolder.img_type.setImageResource(R.drawable.missed);
		}
		if(type=="INCOMING"){
			mViewHolder.img_type.setImageResource(R.drawable.incoming);
		}
		if(type=="OUTGOING"){
			mViewHolder.img_type.setImageResource(R.drawable.outgoing);
		}
		// A new formatter is created for every row and gives the day, short month name and
		// four-digit year in the default locale.
		mViewHolder.date
				.setText(new SimpleDateFormat("dd MMM yyyy")
						.format(currentRecentCallData.getDate()));
		// A duration of 42 is shown as "42 Sec".
		mViewHolder.duration.setText(currentRecentCallData.getDuration()+" Sec");
		return convertView;

	}

}
