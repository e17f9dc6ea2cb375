// Stand-in of the in-app billing helper's result (the store is not served here).
package in.app.billing;

public class IabResult
{
	private final int mResponse;

	public IabResult(int response)
	{
		mResponse = response;
	}

	public int getResponse()
	{
		return mResponse;
	}

	public boolean isSuccess()
	{
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}
}
