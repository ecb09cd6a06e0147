package app.common;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.garlevio.rebless.models.BaseModel;

/** A section header or a BaseModel row of a sectioned list. */
public class BaseModelSection extends SectionEntity<BaseModel> {
    public BaseModelSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BaseModelSection(BaseModel item) {
        super(item);
    }
}
