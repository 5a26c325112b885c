/*
 * Shows a weekly course timetable in a fixed-header table, loaded over HTTP as a ClassEntity. init
 * wires the views, reads the role type from shared preferences and calls requestData, whose result
 * arrives in success. success turns the response into a two-dimensional list: the first row holds
 * the week titles, and each later row starts with a part name and time cell. That list goes to
 * MatrixTableAdapter, and the table scrolls to today's column. Teachers (role "3") can search
 * another teacher by name, and the chosen teacher's accountInfoDI drives later loads.
 */
package com.app.ui.activity.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.app.bean.BaseModel;
import com.app.http.HttpCallBackUi;
import com.app.http.HttpRequestTool;
import com.app.ui.activity.MyBaseActivity;
import com.app.utils.StringUtil;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseActivity extends MyBaseActivity<ClassEntity> {
	/**
	 * 表格
	 */
	private TableFixHeaders mFixHeaders;
	/**
	 * 教师
	 */
	private TextView tv_name;

	private LinearLayout mll_isTecher;

	private Button btn;
	private EditText ed_teacher;

	/**
	 * 数据
	 */
	private ClassEntity parseObject;
	/**
	 * 二维数组
	 */
	private List<List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>> mWeekDataEntity = new ArrayList<List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>>();
	/**
	 * 选中位置
	 */
	int mIndex = 0;

	@Override
	protected int getActivitylayout() {
		return R.layout.activity_main_course;
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	/**
	 * 显示标题
	 */
	@Override
	protected void init() {

		mFixHeaders = (TableFixHeaders) findViewById(R.id.tfh);

		tv_name = (TextView) findViewById(R.id.tv_tercher_name);

		btn = (Button) findViewById(R.id.btn_course_tercher_select);

		ed_teacher = (EditText) findViewById(R.id.ed_teacher);

		mll_isTecher = (LinearLayout) findViewById(R.id.ll_isTercherS);

		// Month/day text, e.g. "03/07", in the same form success matches against week titles.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		testTime = formatter.format(curDate);
		// 3为老师
		roletype = SharedPreferencesUtil.getInstance().getRoleType();

		// Role "3" keeps the teacher line and a plain title; other roles show the student's name
		// in the title and have the teacher search row hidden below.
		if (roletype.equals("3")) {
			tv_name.setVisibility(View.VISIBLE);
			setMyTitle("课程表");
		} else {
			tv_name.setVisibility(View.GONE);
			String studentName = SharedPreferencesUtil.getInstance()
					.getStudentName();
			setMyTitle(studentName + "-课程表");
		}
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(ed_teacher.getText().toString())) {
					requestTercher();
				} else {
					Toast.makeText(CourseActivity.this, "请先填写姓名进行查询", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		if (!roletype.equals("3")) {
			mll_isTecher.setVisibility(View.GONE);
		}
		requestData();

	}

	/**
	 * 获取当前日期格式
	 */
	String testTime;
	// 3为老师
	String roletype;

	@Override
	protected void requestData() {
		mFixHeaders.setEnabled(true);

		// The tool and token are created once and reused, with this activity as callback, so
		// success and failed below receive every timetable response.
		if (mHttpRequestTool == null) {
			mHttpRequestTool = new HttpRequestTool<ClassEntity>();
			mTypeToken = new TypeToken<ClassEntity>() {
			};
			mHttpRequestTool.setHttpCallBackUi(this);
		}
		// An empty accountInfoDI loads the user's own timetable keyed by the stored token and is
		// the only branch that calls isVisableView(3); otherwise the chosen teacher's id is the
		// uid and the request carries the tag "kcb".
		if (StringUtil.isEmptyString(accountInfoDI)) {
			isVisableView(3);
			mHttpRequestTool
					.cloneRequest(
							0,
							"https://api.school.example/api/"
									+ "common.ashx?action=getCoursetableData&"
									+ "uid="
									+ SharedPreferencesUtil.getInstance()
											.getToken(), mTypeToken, "");

		} else {
			mHttpRequestTool.cloneRequest(0, "https://api.school.example/api/"
					+ "common.ashx?action=getCoursetableData&" + "uid="
					+ accountInfoDI, mTypeToken, "kcb");
		}

	}

	/**
	 * Stays empty until a teacher is chosen; from then on every load, including retries, uses it,
	 * and it is also handed to the adapter.
	 */
	String accountInfoDI = "";

	@Override
	public void success(ClassEntity data) {
		if (data != null) {
			isVisableView(0);
			mFixHeaders.setEnabled(false);
			parseObject = data;
			// 教师姓名
			tv_name.setText(data.getData().getTeacherData()
					.getDepartMentName()
					+ "\t\t"
					+ data.getData().getTeacherData().getName());
			// 科目数据
			List<ClassEntity.DataEntity.PartDataEntity> partData = parseObject.getData()
					.getPartData();
			// 首行数据
			List<ClassEntity.DataEntity.PrepareDataEntity.WeekTitleEntity> weekTitle = parseObject
					.getData().getPrepareData().getWeekTitle();
			List<List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>> weekData = parseObject
					.getData().getPrepareData().getWeekData();

			// Header row: one blank corner cell, then one cell per week title, so table column i+1
			// lines up with weekTitle index i.
			List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity> lll = new ArrayList<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity>();
			lll.add(new ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity());

			String time = new SimpleDateFormat("MM/dd").format(new Date());

			for (int i = 0; i < weekTitle.size(); i++) {
				ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity dataEntity = new ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity();
				String subjectName = weekTitle.get(i).getName();

				// For example, if today is 03/07 and title 4 contains "03/07", mIndex becomes 4; a
				// later match overwrites an earlier one.
				if (subjectName.indexOf(time) != -1) {
					mIndex = i;
				}

				dataEntity.setSubjectName(subjectName);
				lll.add(dataEntity);
			}
			mWeekDataEntity.add(lll);

			// Each response row gets a leading cell whose subject is the part name and whose
			// teacher field holds the part time; partData needs at least as many entries as
			// weekData for get(i) to succeed.
			for (int i = 0; i < weekData.size(); i++) {
				List<ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity> listWeekDataEntity = weekData
						.get(i);
				ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity weekDataEntity = new ClassEntity.DataEntity.PrepareDataEntity.WeekDataEntity();
				weekDataEntity.setSubjectName(partData.get(i).getPartName());
				weekDataEntity.setTeacherName(partData.get(i).getPartTime());

				listWeekDataEntity.add(0, weekDataEntity);

				mWeekDataEntity.add(listWeekDataEntity);
			}

			try {
				MatrixTableAdapter<String> matrixTableAdapter = new MatrixTableAdapter<String>(
						this, mWeekDataEntity, roletype, accountInfoDI);
				mFixHeaders.setAdapter(matrixTableAdapter);

				// Scrolls right by mIndex column widths, e.g. mIndex 3 and width 120 gives x =
				// 360. Any exception here is caught and ignored.
				mFixHeaders.scrollTo(mIndex * matrixTableAdapter.width, 0);
			} catch (Exception e) {
			}

		}
		// Runs for null data as well, after the table is filled.
		super.success(data);
	}

	@Override
	protected void emptyLayoutClick() {
		// Retries with whatever accountInfoDI is current before the base class handles the click.
		requestData();
		super.emptyLayoutClick();
	}

	@Override
	public void failed(VolleyError error) {
		isVisableView(2);
		super.failed(error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 8 with result 200 reloads the same account; code 5 with result 3 comes from
		// MyCourseInfo and carries the chosen teacher's accountInfoDI. Both clear the rows so the
		// new table doesn't append to the old one.
		if (requestCode == 8 && resultCode == 200) {
			mWeekDataEntity.clear();
			requestData();
		} else if (requestCode == 5 && resultCode == 3) {
			accountInfoDI = data.getStringExtra("accountInfoDI");
			mWeekDataEntity.clear();
			requestData();
		}
	}

	/**
	 * 查询教师信息
	 */
	public void requestTercher() {

		// Sets error type 2 on the empty layout and shows it together with the content while the
		// search runs.
		mEmptyLayout.setBackgroundColor(0);
		mEmptyLayout.setErrorType(2);
		mEmptyLayout.setVisibility(View.VISIBLE);
		mSuccesslayout.setVisibility(View.VISIBLE);

		// These locals shadow the fields, so the search gets its own callback and leaves the
		// timetable tool bound to this activity.
		HttpRequestTool<BaseModel<List<TercherHomonymEntity>>> mHttpRequestTool = new HttpRequestTool<BaseModel<List<TercherHomonymEntity>>>();
		TypeToken<BaseModel<List<TercherHomonymEntity>>> mTypeToken = new TypeToken<BaseModel<List<TercherHomonymEntity>>>() {
		};
		mHttpRequestTool
				.setHttpCallBackUi(new HttpCallBackUi<BaseModel<List<TercherHomonymEntity>>>() {

					@Override
					public void success(
							BaseModel<List<TercherHomonymEntity>> data) {
						if (data != null) {
							// No match shows a toast and restores the content view. One match
							// loads that teacher directly. Several matches open MyCourseInfo with
							// request code 5 so the user picks one.
							if (data.getData().size() < 1) {
								Toast.makeText(CourseActivity.this, "没有要查找该教师",
										Toast.LENGTH_SHORT).show();
								isVisableView(0);
								return;
							} else if (data.getData().size() == 1) {
								mWeekDataEntity.clear();
								accountInfoDI = data.getData().get(0)
										.getAccountInfoDI();
								requestData();
								return;
							} else {
								Intent in = new Intent(CourseActivity.this,
										MyCourseInfo.class);
								in.putExtra("tercher", (Serializable) data
										.getData());
								startActivityForResult(in, 5);
							}
						}

					}

					@Override
					public void failed(VolleyError error) {
						isVisableView(0);
					}

					@Override
					public void requestType(String Type) {

					}
				});
		// The typed name is trimmed and appended as it stands after the token.
		String techerUrl = "https://api.school.example/api/"
				+ "common.ashx?action=getSameTeacherData&" + "uid="
				+ SharedPreferencesUtil.getInstance().getToken() + "&name="
				+ ed_teacher.getText().toString().trim();

		mHttpRequestTool.cloneRequest(0, techerUrl, mTypeToken, "");
	}
}
