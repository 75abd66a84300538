/*
 * Shows the timetable as a swipeable pager with one page per Day value, each page listing that
 * day's lessons. The pager's adapter creates the page fragments, and each page maps its index back
 * to a Day and loads the lessons for it. Tapping a lesson opens its details through the host's
 * DetailOpener, and the add button launches AddLessonActivity for that day. Each page queries its
 * lessons again on every resume, and closes its multi-select action menu on both resume and pause.
 */
package com.elberia.unb.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elberia.unb.R;
import com.elberia.unb.controller.AddLessonActivity;
import com.elberia.unb.controller.menu.LessonActionModeMenu;
import com.elberia.unb.data.Day;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.interfaces.DetailOpener;
import com.elberia.unb.view.adapter.LessonRowAdapter;

import java.util.List;
import java.util.Locale;

public class CoursesTimetableFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.courses_timetable_fragment, container, false);
		// The child fragment manager is used because the pages are fragments nested inside this
		// one.
		WeekdayPagerAdapter mAdapter = new WeekdayPagerAdapter(getActivity(), getChildFragmentManager());
		ViewPager mPager = (ViewPager) rootView.findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		return rootView;
	}

	/*
	 * One page per weekday.
	 */
	public static class WeekdayPagerAdapter extends FragmentPagerAdapter {
		private final Context context;
		public WeekdayPagerAdapter(Context context,FragmentManager fm) {
			super(fm);
			this.context = context;
		}

		@Override
		public int getCount() {
			return Day.values().length;
		}

		@Override
		public Fragment getItem(int position) {
			return WeekdayListLessonsFragment.newInstance(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The page index is the Day ordinal, so position 0 is titled with the name string of
			// Day.values()[0], upper-cased with Italian case rules.
			return (context.getResources().
					getString(Day.values()[position].getName())).toUpperCase(Locale.ITALIAN);
		}
	}

	public static class WeekdayListLessonsFragment extends ListFragment {
		private DetailOpener detailOpener;
		private LessonActionModeMenu mLessonActionModeMenu;

		static WeekdayListLessonsFragment newInstance(int num) {
			WeekdayListLessonsFragment f = new WeekdayListLessonsFragment();
			// Supply num input as an argument.
			Bundle args = new Bundle();
			// The page index travels under "num" so it survives the fragment being recreated from
			// its arguments.
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		public static final String WEEKDAY = "WEEKDAY";
		private Day day;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Without arguments, the page falls back to MONDAY.
			day =(getArguments() != null)
					? Day.values()[getArguments().getInt("num")]
							: Day.MONDAY;
		}
		
		@Override
		public void onAttach(Activity activity){
			super.onAttach(activity);
			try{
				detailOpener = (DetailOpener) activity;
			}catch(ClassCastException e){
				throw new ClassCastException(activity.toString()
						+ " must implement DetailOpener");
			}
		}
		
		@Override
		public void onResume(){
			super.onResume();
			// Reloading here shows lessons added in AddLessonActivity once the user returns. It
			// relies on the adapter set in onCreateView.
			refreshList();
			closeActionModeMenu();
		}
		
		@Override
		public void onPause(){
			super.onPause();
			closeActionModeMenu();
		}
		
		private void closeActionModeMenu(){
			if(mLessonActionModeMenu!=null){
				mLessonActionModeMenu.close();
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			View v = inflater.inflate(R.layout.weekday_layout, container, false);
			Button addLesson = (Button) v.findViewById(R.id.addLessonButton);

			addLesson.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(getActivity(), AddLessonActivity.class);
					// The day is sent as its ordinal under WEEKDAY.
					mIntent.putExtra(WEEKDAY, day.ordinal());
					startActivity(mIntent);
				}
			});

			List<Lesson> lessons = Lesson.getAllOn(day);
			ListAdapter adapter = new LessonRowAdapter(getActivity(), R.layout.lesson_row, lessons, day);
			setListAdapter(adapter);
			return v;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState){
			super.onActivityCreated(savedInstanceState);
			// This is done here rather than in onCreateView because getListView needs the
			// fragment's view to be in place. The menu works on the adapter installed in
			// onCreateView, which must therefore be a LessonRowAdapter.
			getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
			mLessonActionModeMenu = new LessonActionModeMenu((LessonRowAdapter) getListAdapter(), getActivity());
			getListView().setMultiChoiceModeListener(mLessonActionModeMenu);
		}
		
		@Override
		public void onListItemClick(ListView listView, View view, int position, long id){
			// The tapped position indexes the adapter directly to get the Lesson to open.
			Lesson lesson =(Lesson)getListAdapter().getItem(position);
			detailOpener.openLessonDetails(lesson);
		}

		private void refreshList(){
			List<Lesson> lessons = Lesson.getAllOn(day);
			((LessonRowAdapter)getListAdapter()).refreshList(lessons);
		}
	}

}
