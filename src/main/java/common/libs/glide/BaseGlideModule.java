package common.libs.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.AppGlideModule;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.load.model.GlideUrl;

import logging.Logger;

/**
 * <p>
 * Glide 환경설정 모듈
 */
@GlideModule
public final class BaseGlideModule extends AppGlideModule {
    /**
     * Static, so each call of registerComponents overwrites it with the latest context.
     */
    public static Context appContext;

    /**
     * 글라이드 모듈을 설정한다.
     * @param context Context
     * @param builder builder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    /**
     * OkHttp 설정 적용
     * @param context  Context
     * @param glide glide
     * @param registry registry
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // register ModelLoaders here.
        appContext = context;
        super.registerComponents(context, glide, registry);

        // Each of connect, read and write gets 10 * 1000 ms, which is 10 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout( 10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout( 10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout( 10 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return loadWithAcceptHeader(chain);
                    }
                });
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(clientBuilder.build()));
    }


    /**
     * image HTTP요청 레포트 남기기
     * @param chain chain
     * @return response
     */
    public final Response loadWithAcceptHeader(Interceptor.Chain chain) throws IOException {
        // Logging
        Request request = null;
        try {
            Request              original = chain.request();

            // Prefers WebP, then any image type, and accepts anything else at weight 0.8.
            request = original.newBuilder().header( "Accept", "image/webp,image/*,*/*;q=0.8").build();
            Logger.debug( "Glide request : " + request.toString());
        } catch (Exception e) {
            // A failure here is only logged; the chain still proceeds with whatever request holds.
            Logger.error( e, "Glide Exception - ");
        }

        return chain.proceed( request);
    }
}
