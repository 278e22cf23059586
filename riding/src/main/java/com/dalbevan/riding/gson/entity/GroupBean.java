/*
 * Group-cycling response entities where every property exists twice, as a public capitalised field
 * and a private lower-camel field, so either JSON spelling has a field to land in. Getters prefer
 * the lower-camel field and fall back to the capitalised one when it is empty (strings, via
 * TextUtils.isEmpty) or negative (numbers, which start at -1). Setters write both fields at once
 * so the pair agrees afterwards. Result wraps a list of groups plus one group and its bikes, using
 * a null check for the fallback.
 */
package com.dalbevan.riding.gson.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupBean extends BaseBean {
	/**
	 * One rented bike in a group: lock password, trade sequence, name, code, times, fees, deposit,
	 * state and persons.
	 */
	public static class Bike implements Serializable {
		private static final long serialVersionUID = -6981683542898123549L;
		/**
		 * Capitalised fields take keys such as "BikeName"; they are the fallback values the
		 * getters return.
		 */
		public String TradeSeqID, LockPasswd, BikeName, BikeCode, StartTime,
				EndTime;
		/**
		 * Lower-camel fields take keys such as "bikeName" and win over the capitalised ones
		 * whenever they hold text.
		 */
		private String bikeName, bikeCode, tradeSeqID, lockPasswd, startTime,
				endTime;
		/**
		 * -1 marks a number the JSON never supplied; the getters treat a value of 0 or more as
		 * present.
		 */
		private double rentFee = -1, realRentFee = -1, deposit = -1;
		private int tradeState = -1, persons = -1;
		public int TradeState = -1, Persons = -1;
		public double RentFee = -1, RealRentFee = -1, Deposit = -1;

		public double getRentFee() {
			// Example: JSON {"RentFee":8.5} leaves rentFee at -1, so this returns 8.5; with
			// {"rentFee":3,"RentFee":8.5} it returns 3. With neither key it returns -1.
			return rentFee < 0 ? RentFee : rentFee;
		}

		public void setRentFee(double rentFee) {
			// Chained assignment stores the value in both fields, so later getter calls return it
			// even if it is negative.
			RentFee = this.rentFee = rentFee;
		}

		public String getLockPasswd() {
			// A null or empty lockPasswd falls back to LockPasswd, which may itself be null.
			return TextUtils.isEmpty(lockPasswd) ? LockPasswd : lockPasswd;
		}

		public void setLockPasswd(String lockPasswd) {
			LockPasswd = this.lockPasswd = lockPasswd;
		}

		public String getTradeSeqID() {
			return TextUtils.isEmpty(tradeSeqID) ? TradeSeqID : tradeSeqID;
		}

		public void setTradeSeqID(String tradeSeqID) {
			TradeSeqID = this.tradeSeqID = tradeSeqID;
		}

		public String getBikeName() {
			return TextUtils.isEmpty(bikeName) ? BikeName : bikeName;
		}

		public void setBikeName(String bikeName) {
			BikeName = this.bikeName = bikeName;
		}

		public String getBikeCode() {
			return TextUtils.isEmpty(bikeCode) ? BikeCode : bikeCode;
		}

		public void setBikeCode(String bikeCode) {
			BikeCode = this.bikeCode = bikeCode;
		}

		public int getTradeState() {
			// A tradeState of 0 counts as set and is returned; only negative values defer to
			// TradeState.
			return tradeState < 0 ? TradeState : tradeState;
		}

		public void setTradeState(int tradeState) {
			TradeState = this.tradeState = tradeState;
		}

		public int getPersons() {
			return persons < 0 ? Persons : persons;
		}

		public void setPersons(int persons) {
			Persons = this.persons = persons;
		}

		public double getDeposit() {
			return deposit < 0 ? Deposit : deposit;
		}

		public void setDeposit(double deposit) {
			Deposit = this.deposit = deposit;
		}

		public double getRealRentFee() {
			return realRentFee < 0 ? RealRentFee : realRentFee;
		}

		public void setRealRentFee(double realRentFee) {
			RealRentFee = this.realRentFee = realRentFee;
		}

		public String getStartTime() {
			return TextUtils.isEmpty(startTime) ? StartTime : startTime;
		}

		public void setStartTime(String startTime) {
			StartTime = this.startTime = startTime;
		}

		public String getEndTime() {
			return TextUtils.isEmpty(endTime) ? EndTime : endTime;
		}

		public void setEndTime(String endTime) {
			EndTime = this.endTime = endTime;
		}

	}

	/**
	 * One cycling group: ids, company, creator, stations, merchant, planned and real counts of
	 * bikes, persons and children, fees and states.
	 */
	public static class Group implements Serializable {

		public static final long serialVersionUID = -5187702936471602007L;
		/**
		 * Filled from capitalised keys such as "GroupName"; read them through the getters, not
		 * directly, to pick up either spelling.
		 */
		public String ID, CorpCode, CorpName, CreateTime, CreatorName,
				CreatorCode, GuideUrl, ArrivalTime, FinishedTime,
				StartStationCode, StartStationName, EndStationCode,
				EndStationName, MchCode, MchName, GroupCode, GroupName,
				GroupDesc;
		/**
		 * Filled from lower-camel keys such as "groupName"; the getters prefer these when they are
		 * non-empty.
		 */
		private String iD, corpCode, corpName, createTime, creatorName,
				creatorCode, guideUrl, arrivalTime, finishedTime,
				startStationCode, startStationName, endStationCode,
				endStationName, mchCode, mchName, groupCode, groupName,
				groupDesc;
		/**
		 * Counts and states start at -1 so an absent key can be told apart from a real 0.
		 */
		private int planBikes = -1, returnBikeCount = -1, rentedBikeCount = -1,
				planPersons = -1, realPersons = -1, planChildren = -1,
				realChildren = -1, realRentPersons = -1, state = -1,
				diviState = -1;
		public int PlanBikes = -1, ReturnBikeCount = -1, RentedBikeCount = -1,
				PlanPersons = -1, RealPersons = -1, PlanChildren = -1,
				RealChildren = -1, RealRentPersons = -1, State = -1,
				DiviState = -1;
		private double rentFee = -1, deposit = -1, realRentFee = -1;
		public double RentFee = -1, Deposit = -1, RealRentFee = -1;

		public String getiD() {
			// Example: {"ID":"g1"} leaves iD null, so this returns "g1"; an empty "iD" also defers
			// to ID.
			return TextUtils.isEmpty(iD) ? ID : iD;
		}

		public void setiD(String iD) {
			ID = this.iD = iD;
		}

		public String getCorpCode() {
			return TextUtils.isEmpty(corpCode) ? CorpCode : corpCode;
		}

		public void setCorpCode(String corpCode) {
			CorpCode = this.corpCode = corpCode;
		}

		public String getCorpName() {
			return TextUtils.isEmpty(corpName) ? CorpName : corpName;
		}

		public void setCorpName(String corpName) {
			CorpName = this.corpName = corpName;
		}

		public int getPlanBikes() {
			// Example: {"planBikes":0,"PlanBikes":5} returns 0, since only a negative lower-camel
			// value defers to PlanBikes.
			return planBikes < 0 ? PlanBikes : planBikes;
		}

		public void setPlanBikes(int planBikes) {
			// Both fields get the value, so reads through the public field or the getter agree.
			PlanBikes = this.planBikes = planBikes;
		}

		public int getReturnBikeCount() {
			return returnBikeCount < 0 ? ReturnBikeCount : returnBikeCount;
		}

		public void setReturnBikeCount(int returnBikeCount) {
			ReturnBikeCount = this.returnBikeCount = returnBikeCount;
		}

		public int getRentedBikeCount() {
			return rentedBikeCount < 0 ? RentedBikeCount : rentedBikeCount;
		}

		public void setRentedBikeCount(int rentedBikeCount) {
			RentedBikeCount = this.rentedBikeCount = rentedBikeCount;
		}

		public String getCreateTime() {
			return TextUtils.isEmpty(createTime) ? CreateTime : createTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = this.createTime = createTime;
		}

		public String getCreatorName() {
			return TextUtils.isEmpty(creatorName) ? CreatorName : creatorName;
		}

		public void setCreatorName(String creatorName) {
			CreatorName = this.creatorName = creatorName;
		}

		public String getCreatorCode() {
			return TextUtils.isEmpty(creatorCode) ? CreatorCode : creatorCode;
		}

		public void setCreatorCode(String creatorCode) {
			CreatorCode = this.creatorCode = creatorCode;
		}

		public String getGuideUrl() {
			return TextUtils.isEmpty(guideUrl) ? GuideUrl : guideUrl;
		}

		public void setGuideUrl(String guideUrl) {
			GuideUrl = this.guideUrl = guideUrl;
		}

		public String getArrivalTime() {
			return TextUtils.isEmpty(arrivalTime) ? ArrivalTime : arrivalTime;
		}

		public void setArrivalTime(String arrivalTime) {
			ArrivalTime = this.arrivalTime = arrivalTime;
		}

		public String getFinishedTime() {
			return TextUtils.isEmpty(finishedTime) ? FinishedTime : finishedTime;
		}

		public void setFinishedTime(String finishedTime) {
			FinishedTime = this.finishedTime = finishedTime;
		}

		public int getPlanPersons() {
			return planPersons < 0 ? PlanPersons : planPersons;
		}

		public void setPlanPersons(int planPersons) {
			PlanPersons = this.planPersons = planPersons;
		}

		public int getRealPersons() {
			return realPersons < 0 ? RealPersons : realPersons;
		}

		public void setRealPersons(int realPersons) {
			RealPersons = this.realPersons = realPersons;
		}

		public int getPlanChildren() {
			return planChildren < 0 ? PlanChildren : planChildren;
		}

		public void setPlanChildren(int planChildren) {
			PlanChildren = this.planChildren = planChildren;
		}

		public int getRealChildren() {
			return realChildren < 0 ? RealChildren : realChildren;
		}

		public void setRealChildren(int realChildren) {
			RealChildren = this.realChildren = realChildren;
		}

		public int getRealRentPersons() {
			return realRentPersons < 0 ? RealRentPersons : realRentPersons;
		}

		public void setRealRentPersons(int realRentPersons) {
			RealRentPersons = this.realRentPersons = realRentPersons;
		}

		public String getStartStationCode() {
			// Same fallback rule as the other string getters: an empty startStationCode yields
			// StartStationCode.
			return TextUtils.isEmpty(startStationCode) ? StartStationCode
					: startStationCode;
		}

		public void setStartStationCode(String startStationCode) {
			StartStationCode = this.startStationCode = startStationCode;
		}

		public String getStartStationName() {
			return TextUtils.isEmpty(startStationName) ? StartStationName
					: startStationName;
		}

		public void setStartStationName(String startStationName) {
			StartStationName = this.startStationName = startStationName;
		}

		public String getEndStationCode() {
			return TextUtils.isEmpty(endStationCode) ? EndStationCode
					: endStationCode;
		}

		public void setEndStationCode(String endStationCode) {
			EndStationCode = this.endStationCode = endStationCode;
		}

		public String getEndStationName() {
			return TextUtils.isEmpty(endStationName) ? EndStationName
					: endStationName;
		}

		public void setEndStationName(String endStationName) {
			EndStationName = this.endStationName = endStationName;
		}

		public String getMchCode() {
			return TextUtils.isEmpty(mchCode) ? MchCode : mchCode;
		}

		public void setMchCode(String mchCode) {
			MchCode = this.mchCode = mchCode;
		}

		public String getMchName() {
			return TextUtils.isEmpty(mchName) ? MchName : mchName;
		}

		public void setMchName(String mchName) {
			MchName = this.mchName = mchName;
		}

		public int getState() {
			// State uses the same -1 sentinel, so a lower-camel -1 from the server defers to
			// State.
			return state < 0 ? State : state;
		}

		public void setState(int state) {
			State = this.state = state;
		}

		public int getDiviState() {
			return diviState < 0 ? DiviState : diviState;
		}

		public void setDiviState(int diviState) {
			DiviState = this.diviState = diviState;
		}

		public double getRentFee() {
			// Fees are doubles with the same negative test, so a fee of 0.0 in rentFee wins over
			// RentFee.
			return rentFee < 0 ? RentFee : rentFee;
		}

		public void setRentFee(double rentFee) {
			RentFee = this.rentFee = rentFee;
		}

		public double getDeposit() {
			return deposit < 0 ? Deposit : deposit;
		}

		public void setDeposit(double deposit) {
			Deposit = this.deposit = deposit;
		}

		public double getRealRentFee() {
			return realRentFee < 0 ? RealRentFee : realRentFee;
		}

		public void setRealRentFee(double realRentFee) {
			RealRentFee = this.realRentFee = realRentFee;
		}

		public String getGroupCode() {
			return TextUtils.isEmpty(groupCode) ? GroupCode : groupCode;
		}

		public void setGroupCode(String groupCode) {
			GroupCode = this.groupCode = groupCode;
		}

		public String getGroupName() {
			return TextUtils.isEmpty(groupName) ? GroupName : groupName;
		}

		public void setGroupName(String groupName) {
			GroupName = this.groupName = groupName;
		}

		public String getGroupDesc() {
			// Last of the pairs; any property added to Group needs both fields, a getter with this
			// fallback and a setter writing both.
			return TextUtils.isEmpty(groupDesc) ? GroupDesc : groupDesc;
		}

		public void setGroupDesc(String groupDesc) {
			GroupDesc = this.groupDesc = groupDesc;
		}

	}

	/**
	 * Wraps a records list of groups, plus one CyclingGroup and its CyclGroupBikes, each of these
	 * two kept in both spellings like the entities.
	 */
	public static class Result implements Serializable {
		public static final long serialVersionUID = 5961178377121453871L;
		/**
		 * records has no capitalised twin, so no fallback applies to it.
		 */
		public ArrayList<GroupBean.Group> records;
		public Group CyclingGroup;
		public ArrayList<Bike> CyclGroupBikes;
		Group cyclingGroup;
		ArrayList<Bike> cyclGroupBikes;

		public Group getCyclingGroup() {
			// Object fields fall back on null instead of emptiness: a present lower-camel
			// cyclingGroup wins even with all its fields unset.
			return cyclingGroup == null ? CyclingGroup : cyclingGroup;
		}

		public void setCyclingGroup(Group cyclingGroup) {
			CyclingGroup = this.cyclingGroup = cyclingGroup;
		}

		public ArrayList<Bike> getCyclGroupBikes() {
			// An empty but non-null cyclGroupBikes list is returned as is; it does not defer to
			// CyclGroupBikes.
			return cyclGroupBikes == null ? CyclGroupBikes : cyclGroupBikes;
		}

		public void setCyclGroupBikes(ArrayList<Bike> cyclGroupBikes) {
			// Writes both fields with the same list reference, so changes made through one show
			// through the other.
			CyclGroupBikes = this.cyclGroupBikes = cyclGroupBikes;
		}

	}

	/**
	 * Holds the payload; stays null when the JSON has no res key.
	 */
	public Result res;
}
