/*
 * Posts the learner's answer for the owner's current question and shows the reply. onPreExecute
 * shows the loading dialog. submitAnswer runs on the background thread: it builds a key=value body
 * from fields on the owning ExamPagerFragment and posts it to QuestionApis.answerEndUrl.
 * handleSubmitResult runs on the main thread; it dismisses the dialog and either passes the reply
 * to owner.showResult or shows a toast. correctOption, cqId and cId are set by PagerLoadTask,
 * which must have run first.
 */
package com.lorrorex.onlinestudy.exam.pager;

import android.os.AsyncTask;

import com.lorrorex.onlinestudy.config.QuestionApis;
import com.lorrorex.onlinestudy.config.UserPrefs;
import com.lorrorex.onlinestudy.parser.UrlUtil;
import github.toolkit.util.HttpUtil;
import github.toolkit.util.JsonUtil;
import github.toolkit.util.ToastUtil;

 final class SubmitAnswerTask extends AsyncTask {
    final ExamPagerFragment owner;

    SubmitAnswerTask(ExamPagerFragment owner) {
      super();
      this.owner = owner;
    }
  
  protected String submitAnswer(Void... params) {
    String uId = UrlUtil.encodeUrl(UserPrefs.getUserId());
    String cqId = UrlUtil.encodeUrl(owner.cqId + "");
    String cqType = UrlUtil.encodeUrl("1");
    String doAllAnswer = UrlUtil.encodeUrl(owner.selectedOption);
    String isorno = "";
    String lId = UrlUtil.encodeUrl(owner.lId + "");
    // A parentId of -1 is sent as 0. The owner's field is changed as well, so later submissions
    // also see 0.
    if (owner.parentId == -1)
    owner.parentId = 0;
    String lParentId = UrlUtil.encodeUrl(owner.parentId + "");
    String cId = UrlUtil.encodeUrl(owner.cId + "");
    
    
    // A case-insensitive match sends doall_isorno 0 and any mismatch sends 1; for example, correct
    // "B" and selected "b" gives 0.
    if (owner.correctOption.equalsIgnoreCase(owner.selectedOption)) {
      isorno = UrlUtil.encodeUrl("0");
    } else if (!owner.correctOption.equalsIgnoreCase(owner.selectedOption)) {
      isorno = UrlUtil.encodeUrl("1");
    }
    // One fixed lType label is sent as an empty l_type and is also cleared on the owner for later
    // calls.
    if ("单问".equals(owner.lType)) {
      owner.lType = "";
    }
    String lyType = UrlUtil.encodeUrl(owner.lType);
    // Each value is passed through UrlUtil.encodeUrl before joining, and cq_p_type is always 1.
    String postString = "u_id=" + uId + "&l_id=" + lId + "&l_parent_id=" + lParentId + "&c_id=" + cId + "&cq_p_id=" + cqId
        + "&cq_p_type=" + cqType + "&doall_answer=" + doAllAnswer + "&doall_isorno=" + isorno + "&u_rand=" + UrlUtil.encodeUrl(owner.randString) + "&l_type="
        + lyType;
    String resultStr = HttpUtil.postText(QuestionApis.answerEndUrl, postString);

    String userId = JsonUtil.parseString(resultStr, "u_id");
    // A failed request or a reply whose u_id differs from the stored user id gives null. Then
    // neither the result nor the result dialog is shown; the loading dialog closes with a message.
    if (!UserPrefs.getUserId().equals(userId))
    return null;

    return resultStr;
  }

  protected void handleSubmitResult(String result) {
    super.onPostExecute(result);
    owner.loadingDialog.dismiss();
    if (result != null) {
      // The reply is handed to showResult before the result dialog is shown.
      owner.showResult(result);
      owner.resultDialog.show();
    } else {
      ToastUtil.showShort(owner.getActivity(), "服务器异常");
    }
  }

   @Override
protected Object doInBackground(Object[] objects) {
  return submitAnswer();
}

   @Override
protected void onPostExecute(Object o) {
  handleSubmitResult((String)o);
}

   /**
    * The loading dialog shown here is dismissed in handleSubmitResult.
    */
   @Override
protected void onPreExecute() {
  super.onPreExecute();
  owner.loadingDialog.show();
}
 }
