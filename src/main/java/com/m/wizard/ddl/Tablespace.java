package com.m.wizard.ddl;

import java.util.ArrayList;

/**
 * A tablespace of the CREATE DATABASE statement (default user, default temporary or undo): its
 * name, data files and extent management.
 */
public class Tablespace {

	/**
	 * How the tablespace sizes its extents.
	 */
	public enum ExtentManagement {
		AUTOALLOCATE, UNIFORM
	}

	private String name;
	/**
	 * A live list: the generator adds files to it directly.
	 */
	private ArrayList<Datafile> datafileList = new ArrayList<Datafile>();
	/**
	 * A new tablespace uses AUTOALLOCATE; extendUniformSize is written only once this is set to
	 * UNIFORM.
	 */
	private ExtentManagement extentManagement = ExtentManagement.AUTOALLOCATE;
	/** Extent size used when the extent management is UNIFORM, e.g. "100M". */
	private String extendUniformSize;

	/**
	 * Makes a tablespace without data files, with AUTOALLOCATE extents.
	 *
	 * @param name
	 *            the tablespace name
	 */
	public Tablespace(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Renaming keeps the files and extent settings; the generator's set...Ts methods rely on this.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Datafile> getDatafileList() {
		return datafileList;
	}

	public ExtentManagement getExtentManagement() {
		return extentManagement;
	}

	public void setExtentManagement(ExtentManagement extentManagement) {
		this.extentManagement = extentManagement;
	}

	public String getExtendUniformSize() {
		return extendUniformSize;
	}

	public void setExtendUniformSize(String extendUniformSize) {
		this.extendUniformSize = extendUniformSize;
	}
}
