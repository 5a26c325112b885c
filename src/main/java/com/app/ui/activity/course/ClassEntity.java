/*
 * Plain data holder for a course timetable: a top-level record with status and identifier strings
 * wraps a DataEntity, which groups the teacher, a week grid of lesson cells and the list of lesson
 * periods. Every field is set and read through getters and setters that do no checking or copying,
 * so unset strings and lists stay null and status stays false. The setters keep list references as
 * given, so a caller that later changes a list also changes what this object returns.
 */
package com.app.ui.activity.course;

import java.io.Serializable;
import java.util.List;

public class ClassEntity implements Serializable{

	/**
	 * A fixed version id keeps serialised ClassEntity instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String desc;
	/**
	 * This is a primitive, so it is false until setStatus is called.
	 */
	private boolean status;
	private String scode;
	private String stext;
	private String ver;
	private String builded;
	private String schoolInfoID;
	private String schoolClassID;
	private String schoolTeacherID;

	/**
	 * This is the nested payload; it is null until setData is called, and each of its own getters
	 * can return null as well.
	 */
	private DataEntity data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getScode() {
		return scode;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}

	public String getStext() {
		return stext;
	}

	public void setStext(String stext) {
		this.stext = stext;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getBuilded() {
		return builded;
	}

	public void setBuilded(String builded) {
		this.builded = builded;
	}

	public String getSchoolInfoID() {
		return schoolInfoID;
	}

	public void setSchoolInfoID(String schoolInfoID) {
		this.schoolInfoID = schoolInfoID;
	}

	public String getSchoolClassID() {
		return schoolClassID;
	}

	public void setSchoolClassID(String schoolClassID) {
		this.schoolClassID = schoolClassID;
	}

	public String getSchoolTeacherID() {
		return schoolTeacherID;
	}

	public void setSchoolTeacherID(String schoolTeacherID) {
		this.schoolTeacherID = schoolTeacherID;
	}

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	/**
	 * Container for the three parts of the timetable; each of its fields may be left null
	 * independently of the others.
	 */
	public static class DataEntity {

		private TeacherDataEntity TeacherData;

		private PrepareDataEntity PrepareData;

		/**
		 * One entry per lesson period, kept in whatever order the list was given in.
		 */
		private List<PartDataEntity> PartData;

		public TeacherDataEntity getTeacherData() {
			return TeacherData;
		}

		public void setTeacherData(TeacherDataEntity TeacherData) {
			this.TeacherData = TeacherData;
		}

		public PrepareDataEntity getPrepareData() {
			return PrepareData;
		}

		public void setPrepareData(PrepareDataEntity PrepareData) {
			this.PrepareData = PrepareData;
		}

		public List<PartDataEntity> getPartData() {
			return PartData;
		}

		public void setPartData(List<PartDataEntity> PartData) {
			this.PartData = PartData;
		}

		/**
		 * Teacher details: just a department name and a person name, both strings that may be
		 * null.
		 */
		public static class TeacherDataEntity {
			private String departMentName;
			private String name;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getDepartMentName() {
				return departMentName;
			}

			public void setDepartMentName(String departMentName) {
				this.departMentName = departMentName;
			}
		}

		public static class PrepareDataEntity {

			/**
			 * Titles, one object per entry, each carrying only a name string.
			 */
			private List<WeekTitleEntity> WeekTitle;

			/**
			 * Grid of lesson cells held as a list of rows; nothing here ties the row or cell
			 * counts to the size of WeekTitle, so code that indexes both together must check
			 * lengths first.
			 */
			private List<List<WeekDataEntity>> WeekData;

			public List<WeekTitleEntity> getWeekTitle() {
				return WeekTitle;
			}

			public void setWeekTitle(List<WeekTitleEntity> WeekTitle) {
				this.WeekTitle = WeekTitle;
			}

			public List<List<WeekDataEntity>> getWeekData() {
				return WeekData;
			}

			public void setWeekData(List<List<WeekDataEntity>> WeekData) {
				this.WeekData = WeekData;
			}

			public static class WeekTitleEntity {
				private String Name;

				public String getName() {
					return Name;
				}

				public void setName(String Name) {
					this.Name = Name;
				}
			}

			/**
			 * Unlike its enclosing types, this cell implements Serializable itself, so a single
			 * cell can be serialised on its own.
			 */
			public static class WeekDataEntity  implements Serializable{
				private static final long serialVersionUID = 1L;
				private String subjectName;
				private String teacherName;
				private String className;
				/**
				 * Kept as a string rather than a boolean, so callers compare its text.
				 */
				private String isPrepare;
				private String schoolCoursetablePrepareID;
				private String schoolCoursetableDetailID;
				/**
				 * The date, weekday and period name are raw strings; no parsing or format check is
				 * done here.
				 */
				private String attendDateTime;
				private String weekDay;
				private String partName;

				public String getSubjectName() {
					return subjectName;
				}

				public void setSubjectName(String subjectName) {
					this.subjectName = subjectName;
				}

				public String getTeacherName() {
					return teacherName;
				}

				public void setTeacherName(String teacherName) {
					this.teacherName = teacherName;
				}

				public String getClassName() {
					return className;
				}

				public void setClassName(String className) {
					this.className = className;
				}

				public String getIsPrepare() {
					return isPrepare;
				}

				public void setIsPrepare(String isPrepare) {
					this.isPrepare = isPrepare;
				}

				public String getSchoolCoursetablePrepareID() {
					return schoolCoursetablePrepareID;
				}

				public void setSchoolCoursetablePrepareID(String schoolCoursetablePrepareID) {
					this.schoolCoursetablePrepareID = schoolCoursetablePrepareID;
				}

				public String getSchoolCoursetableDetailID() {
					return schoolCoursetableDetailID;
				}

				public void setSchoolCoursetableDetailID(String schoolCoursetableDetailID) {
					this.schoolCoursetableDetailID = schoolCoursetableDetailID;
				}

				public String getAttendDateTime() {
					return attendDateTime;
				}

				public void setAttendDateTime(String attendDateTime) {
					this.attendDateTime = attendDateTime;
				}

				public String getWeekDay() {
					return weekDay;
				}

				public void setWeekDay(String weekDay) {
					this.weekDay = weekDay;
				}

				public String getPartName() {
					return partName;
				}

				public void setPartName(String partName) {
					this.partName = partName;
				}
			}
		}

		/**
		 * Both this type and WeekDataEntity carry a partName string, which is the only field the
		 * two share.
		 */
		public static class PartDataEntity {
			private String schoolCoursetablePartID;
			private String partName;
			/**
			 * Time and duration are unparsed strings, so any arithmetic on them needs a conversion
			 * by the caller.
			 */
			private String partTime;
			private String partDuration;
			private String whenAmpm;

			public String getSchoolCoursetablePartID() {
				return schoolCoursetablePartID;
			}

			public void setSchoolCoursetablePartID(String schoolCoursetablePartID) {
				this.schoolCoursetablePartID = schoolCoursetablePartID;
			}

			public String getPartName() {
				return partName;
			}

			public void setPartName(String partName) {
				this.partName = partName;
			}

			public String getPartTime() {
				return partTime;
			}

			public void setPartTime(String partTime) {
				this.partTime = partTime;
			}

			public String getPartDuration() {
				return partDuration;
			}

			public void setPartDuration(String partDuration) {
				this.partDuration = partDuration;
			}

			public String getWhenAmpm() {
				return whenAmpm;
			}

			public void setWhenAmpm(String whenAmpm) {
				this.whenAmpm = whenAmpm;
			}
		}
	}
}
