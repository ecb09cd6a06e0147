/*
 * Fills InfoActivity's key–value info list when the company-info request succeeds. Rows are built
 * in a fixed order. The installed app's version name and the device model come first in every
 * language. Eight company fields follow only when the default locale's language code contains
 * "ko". Each row pairs a localized label from string resources with a raw value and is appended to
 * activity.infoItems, and the adapter is then given the whole list. A null body or a reply without
 * isSuccess adds nothing, and failures go only to ApiCallback.
 */
package app.mypage.callback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garlevio.rebless.R;
import com.garlevio.rebless.activity.mypage.InfoActivity;
import com.garlevio.rebless.models.ResponseCompanyInfoModel;
import com.garlevio.rebless.models.common.KeyValueModel;

import app.net.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Locale;

/**
 * 회사 정보 응답
 */
public class InfoCallback extends ApiCallback<ResponseCompanyInfoModel> {


  //<editor-fold desc="Globals...">
  public final InfoActivity activity;
  //</editor-fold>


  //<editor-fold desc="Interfaces...">
  public InfoCallback(final InfoActivity activity, final Context context) {
    super(context);
    this.activity = activity;
  }
  //</editor-fold>


  //<editor-fold desc="Overrides...">
  @Override public void onResponse(Call<ResponseCompanyInfoModel> call, Response<ResponseCompanyInfoModel> response) {
    super.onResponse(call, response);

    //Load language setting
    String str = Locale.getDefault().getLanguage();

    // Both checks must pass for any row to be added; otherwise the adapter is not updated either.
    if (response.body() != null) {
      if (response.body().isSuccess) {
        //Application version
        String appVersionKey = activity.getString(R.string.now_version);
        PackageInfo packageInfo = null;
        try {
          // Flags of 0 ask only for basic package data, which includes versionName.
          packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
        String appVersionValue = packageInfo.versionName;
        // infoItems is not cleared here, so each handled response appends to whatever rows the
        // list already holds.
        activity.infoItems.add(new KeyValueModel(appVersionKey, appVersionValue));

        //Model
        String modelKey = activity.getString(R.string.model);
        // Build.MODEL is the device model string reported by the platform, not a value from the
        // server.
        String modelValue = Build.MODEL;
        activity.infoItems.add(new KeyValueModel(modelKey, modelValue));

        // Uses the language read from the default locale at the top of the method. For example,
        // "ko" adds the eight company rows after version and model, while "en" leaves just those
        // two rows.
        if (str.contains("ko")) {
          //Corp Number(사업자 등록 번호)
          String corpNumName = activity.getString(R.string.corporation_number);
          // Each company value is copied from companyInfo as received; the labels come from
          // resources, so only the keys are localized.
          String corpNumber = response.body().companyInfo.businessNumber;
          activity.infoItems.add(new KeyValueModel(corpNumName, corpNumber));

          //(사업자 등록 상태)
          String corpNumStatusName = activity.getString(R.string.corporation_status);
          String corpStatusValue = response.body().companyInfo.businessStatus;
          activity.infoItems.add(new KeyValueModel(corpNumStatusName, corpStatusValue));

          //CEO(대표자)
          String ceoKey = activity.getString(R.string.cen_name);
          String ceoValue = response.body().companyInfo.ceo;
          activity.infoItems.add(new KeyValueModel(ceoKey, ceoValue));

          //Company Name(회사 이름)
          String companyKey = activity.getString(R.string.company_name);
          String companyValue = response.body().companyInfo.businessName;
          activity.infoItems.add(new KeyValueModel(companyKey, companyValue));

          //Company Tel(상담 전화)
          String telKey = activity.getString(R.string.company_tel);
          String telValue = response.body().companyInfo.tel;
          activity.infoItems.add(new KeyValueModel(telKey, telValue));

          //Company Email(대표 이메일)
          String emailKey = activity.getString(R.string.company_email);
          String emailValue = response.body().companyInfo.email;
          activity.infoItems.add(new KeyValueModel(emailKey, emailValue));

          //Established Date(개업 일자)
          String establishKey = activity.getString(R.string.established_date);
          String establishValue = response.body().companyInfo.establishmentDate;
          activity.infoItems.add(new KeyValueModel(establishKey, establishValue));

          //Company Addr(주소)
          String addrKey = activity.getString(R.string.company_addr);
          String addrValue = response.body().companyInfo.address;
          activity.infoItems.add(new KeyValueModel(addrKey, addrValue));
        }

        //Update
        activity.infoAdapter.setNewData(activity.infoItems);
      }
    }
  }

  @Override public void onFailure(Call<ResponseCompanyInfoModel> call, Throwable t) {
    super.onFailure(call, t);
  }
  //</editor-fold>
}
