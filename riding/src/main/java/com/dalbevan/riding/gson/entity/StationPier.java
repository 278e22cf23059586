/*
 * Gson target for a station's nodes and bikes. Reading the nodes pairs each node with the bike of
 * the same nid and switches that node's icon and text colour to the green resources, while
 * unmatched nodes keep the gray defaults.
 */
package com.dalbevan.riding.gson.entity;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.zensaren.entity.Bike;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationPier extends BaseBean {

	private static final long serialVersionUID = -8565440272608424684L;

	public Result res;

	public static class Result implements Serializable {
		private static final long serialVersionUID = -1951845778764876689L;

		private ArrayList<Nodes> nodes;
		private ArrayList<Bike> bicycles;
		public int totalnum;

		/**
		 * Mutates the stored nodes on every call and scans all bikes per node, so the cost is
		 * nodes times bikes. For example, nodes n1 and n2 with one bike of nid n2 leave n1 gray
		 * and give n2 that bike.
		 */
		public ArrayList<Nodes> getNodes() {
			for (Nodes n : nodes) {
				for (Bike b : bicycles) {
					if (n.nid.equals(b.nid)) {
						n.bike = b;
						n.iconID = R.drawable.tb_bike_grid_item_bg;
						n.textColorID = R.color.color_light_green;
						break;
					}
				}
			}
			return nodes;
		}

		public void setNodes(ArrayList<Nodes> nodes) {
			this.nodes = nodes;
		}

		public List<Bike> getBicycles() {
			return bicycles;
		}

		public void setBicycles(ArrayList<Bike> bicycles) {
			this.bicycles = bicycles;
		}
	}

	public static class Nodes implements Serializable {
		private static final long serialVersionUID = 3307868308097465239L;
		public String nid;
		public String nname;
		public Bike bike;
		/**
		 * Gray defaults are set when a node is created; only getNodes changes them.
		 */
		public int iconID = R.drawable.bicycle_grid__item_bg_gray;
		public int textColorID = R.color.color_gray;
	}

	public ArrayList<Nodes> getNodes() {
		return res == null ? null : res.getNodes();
	}
}
