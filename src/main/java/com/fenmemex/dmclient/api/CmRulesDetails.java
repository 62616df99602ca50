/*
 * Defines the numeric codes of a CM rules check and small holders for its input and result. One
 * group of constants names the kind of check (1 to 4), one names how far requests are needed (0 to
 * 2), and one gives outcome codes. The nested Input types pair an item revision or revision
 * details with one of these codes, and CMResult carries a required flag plus the request data
 * found.
 */
package com.fenmemex.dmclient.api;

public class CmRulesDetails
{
	public static final int CMRULES_CREATE = 1;
	public static final int CMRULES_EXTRACT = 2;
	public static final int CMRULES_ACTION = 3;
	public static final int CMRULES_STRUCTURE = 4;

	public static final int NO_REQUEST = 0;
	public static final int RULES_REQUEST = 1;
	public static final int ANY_REQUEST = 2;

	public static final int OK = 0;
	public static final int INVALID_RELATIONSHIP = 1;
	public static final int INVALID_PROJECT = 2;
	/**
	 * The non-zero outcome codes are distinct bits (1, 2, 4, 8), so if they are combined by OR, a
	 * value such as 6 = 2 | 4 can be tested with & for INVALID_PROJECT and
	 * RULES_ENABLEMENT_CONFLICT separately.
	 */
	public static final int RULES_ENABLEMENT_CONFLICT = 4;
	public static final int INVALID_PHASE = 8;

	/**
	 * Holds only the code shared by both input kinds; subclasses add the object the code applies
	 * to.
	 */
	public static abstract class Input
	{
		private int code;

		protected Input(int code)
		{
			this.code = code;
		}

		public int getCode()
		{
			return code;
		}

		public void setCode(int code)
		{
			this.code = code;
		}
	}

	/**
	 * Carries a revision, a code and a free-form state string; none of them is checked on
	 * construction or in the setters.
	 */
	public static class RevisionInput extends Input
	{
		private ItemRevision Item;
		private String state;

		public RevisionInput(ItemRevision Item, int code, String state)
		{
			super(code);
			this.Item = Item;
			this.state = state;
		}

		public ItemRevision getItem()
		{
			return Item;
		}

		public void setItem(ItemRevision item)
		{
			Item = item;
		}

		public String getState()
		{
			return state;
		}

		public void setState(String state)
		{
			this.state = state;
		}
	}

	public static class DetailsInput extends Input
	{
		private ItemRevisionDetails Item;

		public DetailsInput(ItemRevisionDetails Item, int code)
		{
			super(code);
			this.Item = Item;
		}

		public ItemRevisionDetails getItem()
		{
			return Item;
		}

		public void setItem(ItemRevisionDetails item)
		{
			Item = item;
		}
	}

	/**
	 * Pairs a request string with an integer code.
	 */
	public static class CMRequest
	{
		private String Request;
		private int code;

		public CMRequest(String request, int code)
		{
			Request = request;
			this.code = code;
		}

		public int getCode()
		{
			return code;
		}

		public void setCode(int code)
		{
			this.code = code;
		}

		public String getRequest()
		{
			return Request;
		}

		public void setRequest(String request)
		{
			Request = request;
		}
	}

	public static class CMResult
	{
		private int required;
		private CMRequest[] requestData;

		/**
		 * Leaves required at 0, so isRequired is false and requestData stays null until
		 * setRequestData is called.
		 */
		public CMResult()
		{
		}

		public CMResult(int required, CMRequest[] requestData)
		{
			this.required = required;
			this.requestData = requestData;
		}

		public CMRequest[] getRequestData()
		{
			return requestData;
		}

		public void setRequestData(CMRequest[] requestData)
		{
			this.requestData = requestData;
		}

		/**
		 * Any non-zero value counts as required, so 1 and 2 both give true.
		 */
		public boolean isRequired()
		{
			return required != 0;
		}

		public int getRequired()
		{
			return required;
		}

		public void setRequired(int required)
		{
			this.required = required;
		}
	}
}
