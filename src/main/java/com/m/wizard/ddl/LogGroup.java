package com.m.wizard.ddl;

import java.util.ArrayList;

/**
 * One log group of the CREATE DATABASE statement: its number, size, reuse flag and member files.
 */
public class LogGroup {
	/**
	 * Final: setLogGroup reuses a group by its index and updates only its size and reuse flag.
	 */
	private final int groupNumber;
	private String size;
	private boolean reuse;
	/**
	 * Starts empty; a group with no file is written as GROUP n () SIZE ...
	 */
	private ArrayList<String> logFileList = new ArrayList<String>();

	/**
	 * Makes a log group without member files.
	 *
	 * @param groupNumber
	 *            the group number, also its index in the generator's group list
	 * @param size
	 *            size of each member, e.g. "50M"
	 * @param reuse
	 *            true to reuse existing files
	 */
	public LogGroup(int groupNumber, String size, boolean reuse) {
		this.groupNumber = groupNumber;
		this.size = size;
		this.reuse = reuse;
	}

	public int getGroupNumber() {
		return groupNumber;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public boolean isReuse() {
		return reuse;
	}

	public void setReuse(boolean reuse) {
		this.reuse = reuse;
	}

	public ArrayList<String> getLogFileList() {
		return logFileList;
	}

	/**
	 * Replaces the list, so a list fetched earlier through getLogFileList no longer belongs to the
	 * group.
	 */
	public void setLogFileList(ArrayList<String> logFileList) {
		this.logFileList = logFileList;
	}
}
