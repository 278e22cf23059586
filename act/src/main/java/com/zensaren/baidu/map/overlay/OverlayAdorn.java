/*
 * Wraps MarkerOptions so a HashSet can drop duplicate markers by position.
 */
package com.zensaren.baidu.map.overlay;

import com.baidu.mapapi.map.MarkerOptions;

/**
 * 地图覆盖层 外观类
 */

public class OverlayAdorn
{

	private MarkerOptions options;

	public OverlayAdorn(MarkerOptions options)
	{
		this.options = options;
	}

	public MarkerOptions getOptions()
	{
		return options;
	}

	public void setOptions(MarkerOptions options)
	{
		this.options = options;
	}

	@Override
	public int hashCode()
	{
		// Hashes the position's string form; null options or a null position throws
		// NullPointerException.
		return options.getPosition().toString().hashCode();
	}



	@Override
	public boolean equals(Object o)
	{
		if(o instanceof OverlayAdorn)
		{
			// Equal when those position hashes match, so a second marker at the same position is
			// not added to a set already holding one.
			return hashCode() == o.hashCode();
		}
		return false;
	}
}
