/*
 * Holds a LibVo, a PkgVo or both in one object; each constructor sets only the parts passed,
 * leaving the others null.
 */
package com.obrodor.JavaBean;

import lombok.Data;

/**
 * 作业检验项目与检验包包装类
 */
@Data
public class LibVoOrPkgVo {

	/**
	 * Starts false whichever constructor is used.
	 */
	Boolean checkStatus = false;

	/// <summary>
	/// 特检项目实体类
	/// </summary>
	private LibVo libVo;

	/// <summary>
	/// 检验包实体类
	/// </summary>
	private PkgVo pkgVo;

	public LibVoOrPkgVo(LibVo libVo) {
		this.libVo = libVo;

	}

	public LibVoOrPkgVo(LibVo libVo, PkgVo pkgVo) {
		this.libVo = libVo;
		this.pkgVo = pkgVo;
	}

	public LibVoOrPkgVo(PkgVo pkgVo) {
		this.pkgVo = pkgVo;

	}
}
