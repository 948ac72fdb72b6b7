package common.libs.glide;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.integration.okhttp3.b_2;

import he.s_2;
import he.u_2;
import he.x_2;
import he.z_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import l4.h_2;

/**
 * <p>
 * Glide 환경설정 모듈
 */
public final class BaseGlideModule extends u4.a_2 {
    /**
     * Static, so each call of b overwrites it with the latest context.
     */
    public static Context appContext;

    public static z_2 proceedWithAcceptHeader(BaseGlideModule module, s_2.a_2 chain) throws IOException {
        return module.loadWithAcceptHeader(chain);
    }

    /**
     * 글라이드 모듈을 설정한다.
     * @param context Context
     * @param builder builder
     */
    @Override
    public void a(Context context, d_2 builder) {
        super.a(context, builder);
    }

    /**
     * OkHttp 설정 적용
     * @param context  Context
     * @param glide glide
     * @param registry registry
     */
    @Override
    public void b(Context context, c_2 glide, i_2 registry) {
        // register ModelLoaders here.
        appContext = context;
        super.b(context, glide, registry);

        // Each of c, d and e gets 10 * 1000 ms, which is 10 seconds.
        u_2.b_2 mBuilder = new u_2.b_2()
                .c( 10 * 1000, TimeUnit.MILLISECONDS)
                .d( 10 * 1000, TimeUnit.MILLISECONDS)
                .e( 10 * 1000, TimeUnit.MILLISECONDS)
                .a(new s_2() {
                    @Override
                    public z_2 a(s_2.a_2 chain) throws IOException {
                        return BaseGlideModule.proceedWithAcceptHeader(BaseGlideModule.this, chain);
                    }
                });
        registry.r(h_2.class, InputStream.class, new b_2.a_2(mBuilder.b()));
    }


    /**
     * image HTTP요청 레포트 남기기
     * @param chain chain
     * @return response
     */
    public final z_2 loadWithAcceptHeader(s_2.a_2 chain) throws IOException {
        // Logging
        x_2 request = null;
        try {
            x_2                  original = chain.d();
            long                 startTime = System.nanoTime();

            // Prefers WebP, then any image type, and accepts anything else at weight 0.8.
            request = original.g().a( "Accept", "image/webp,image/*,*/*;q=0.8").b();
            qf.a_2.b( "Glide request : %s", request.toString());
        } catch (Exception e) {
            // A failure here is only logged; the chain still proceeds with whatever request holds.
            qf.a_2.c( e, "Glide Exception - ");
        }

        return chain.e( request);
    }
}
